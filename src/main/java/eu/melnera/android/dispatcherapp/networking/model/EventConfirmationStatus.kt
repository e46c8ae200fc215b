package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * The hub's answer to the confirmation of one event; the names are the server's strings.
 */
enum class EventConfirmationStatus {
    OK,
    OWNER_CHANGED,
    NOT_FOUND,
    NO_FUNCTION,
    ERROR
}

data class EventConfirmationDTO(
    @SerializedName("Status")
    val status: EventConfirmationStatus
)
