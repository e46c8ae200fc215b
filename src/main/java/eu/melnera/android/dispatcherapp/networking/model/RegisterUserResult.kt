/*
 * Gson fills this class from a registration response by the annotated JSON keys, pairing a status
 * with lists of car, POI, POI group, driver, MDT message, tachograph status, event and
 * notification data.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class RegisterUserResult(
    @SerializedName("Status")   val status: RegisterUserResultStatus?,
    @SerializedName("CarData")  val carData: List<CarModelDTO>,
    @SerializedName("POIData")  val poiData: List<POIModelDTO>,
    @SerializedName("POIGroupData") val poiGroupData: List<POIGroupDTO>,
    @SerializedName("DriverData") val driverData: List<DriverModelDTO>,
    @SerializedName("MDTMessageData")   val mdtMessageData: List<MDTMessageDTO>,
    @SerializedName("DriverTachoGraphStatusData")   val driverTachoStatuses: List<DriverTachoGraphStatusModelDto>,
    @SerializedName("EventData")   val eventData: List<ClientEventModelDTO>,
    @SerializedName("NotificationData")   val notifications: List<ClientNotificationModelDTO>
)
