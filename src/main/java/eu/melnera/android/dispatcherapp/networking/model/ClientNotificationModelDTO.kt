/*
 * Carries one client notification as read from JSON, with each property bound to its PascalCase
 * key by its SerializedName annotation.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Both dates stay raw strings, so any parsing or comparison has to happen wherever they are read.
 */
data class ClientNotificationModelDTO(
    @SerializedName("ID")
    val id: Long,
    @SerializedName("EventId")
    val eventId: Long,
    @SerializedName("Text")
    val text: String,
    @SerializedName("SourceId")
    val sourceId: Long,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Title")
    val title: String,
    @SerializedName("Category")
    val category: String,
    @SerializedName("Status")
    val status: String,
    @SerializedName("AckRequired")
    val ackRequired: Boolean,
    @SerializedName("CreatedDate")
    val createdDate: String,
    @SerializedName("OriginalDate")
    val originalDate: String,
    @SerializedName("Offline")
    val offline: Boolean,
)
