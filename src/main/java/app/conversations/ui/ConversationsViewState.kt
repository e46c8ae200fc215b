package app.conversations.ui

import app.state.base.ViewModelState
import app.conversations.mapper.model.ConversationItem

/**
 * View state for the vehicle conversations list
 */
data class ConversationsViewState(
    val isLoading: Boolean = true,
    val isEmpty: Boolean = false,
    val data: List<ConversationItem> = emptyList()
) : ViewModelState
