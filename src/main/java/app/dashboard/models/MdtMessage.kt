package app.dashboard.models

import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

/**
 * Delivery status and isSeen are independent fields, and neither is derived from the other here.
 */
data class MdtMessage(
    val localId: Long, // Toto bude Long, vaše lokální ID
    val carId: Int,
    val content: String,
    val sendTime: Long,
    val sender: String, // Kdo posílá správa
    val receiver: String, // Komu je správa určená
    val status: MDTMessageStatus,
    val isSeen: Boolean,
)
