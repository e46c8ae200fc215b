package app.conversations.mapper.model

/**
 * Sealed, so list code can match exhaustively on Header and VehicleConversationData.
 */
sealed class ConversationItem
{
    // Each subtype keeps id private and exposes it only through getId.
    abstract fun getId(): Int

    /**
     * Represents an item in the list of vehicle conversations.
     */
    data class Header(
        private val id: Int,
        val title: String,
    ) : ConversationItem()
    {
        override fun getId() = id
    }

    /**
     * Represents an item in the list of vehicle conversations.
     */
    data class VehicleConversationData(
        private val id: Int,
        val carId: Int,
        val vehicleIdentificationText: String,
        val lastMessage: String,
        val lastMessageTime: String,
        val isRead: Boolean
    ) : ConversationItem()
    {
        override fun getId() = id
    }
}
