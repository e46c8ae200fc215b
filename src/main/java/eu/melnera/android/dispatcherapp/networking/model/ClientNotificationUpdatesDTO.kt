/*
 * Wraps the list of notifications sent under the "ClientNotificationModels" JSON key.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

class ClientNotificationUpdatesDTO(
    @SerializedName("ClientNotificationModels")
    val notifications: List<ClientNotificationModelDTO>,
)
