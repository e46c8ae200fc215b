/*
 * Wraps the JSON Notifications array as a list of NotificationModelDto for Gson.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class NotificationUpdatesDto(
    @SerializedName("Notifications")
    val notifications: List<NotificationModelDto>
)
