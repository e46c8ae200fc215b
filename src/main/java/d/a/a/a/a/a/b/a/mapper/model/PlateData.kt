/*
 * ViewEvent carrying a license plate with an enabled flag and a count.
 */
package d.a.a.a.a.a.b.a.mapper.model

import app.contract.ViewEvent

class PlateData(
    val enabled: Boolean,
    val count: Int,
    val licensePlate: String
) : ViewEvent
