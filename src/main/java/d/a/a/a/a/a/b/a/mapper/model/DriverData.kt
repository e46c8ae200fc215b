/*
 * Driver record: numeric id plus optional card id, name, email, phone.
 */
package d.a.a.a.a.a.b.a.mapper.model

data class DriverData(
    val driverId: Int,
    val cardId: String?,
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
)
