/*
 * View event carrying a string resource id, internal_server_error by default.
 */
package app.sensor.model

import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.R

data class AcknowledgeFailedEvent(
    val res: Int = R.string.internal_server_error,
) : ViewEvent
