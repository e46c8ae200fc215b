/*
 * Defines the two shapes a message takes after mapping: sent and received messages share an id, a
 * formatted date, content and status, and only received ones add a sender name. Because the class
 * is sealed, a when over it can cover both cases without an else branch.
 */
package d.a.a.a.a.a.i.f.mapping.model

import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

sealed class MdtMessageData {
    abstract val id: Long
    abstract val date: String
    abstract val content: String
    abstract val status: MDTMessageStatus

    data class ReceivedMdtMessageData(
        override val id: Long,
        override val date: String,
        override val content: String,
        override val status: MDTMessageStatus,
        val senderName: String,
    ) : MdtMessageData()

    data class SentMdtMessageData(
        override val id: Long,
        override val date: String,
        override val content: String,
        override val status: MDTMessageStatus
    ) : MdtMessageData()
}
