/*
 * One MDT message row. id defaults to 0L, the text fields to empty and isRead to false; carId,
 * serverMessageId, sendTime and status have no default.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

data class MDTMessageEntity(
        val id: Long = 0L,
        val carId: Int,
        val serverMessageId: Long,
        val sendTime: Long,
        val sender: String = "",
        val recipient: String = "",
        val status: MDTMessageStatus,
        val message: String = "",
        val isRead: Boolean = false
)
