/*
 * Template picker states: Initial before loading, Loaded with the full list in data and the
 * visible subset in filter, and Empty with the icon and label resources to display.
 */
package app.messages.templates

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.state.base.ViewModelState
import app.ui.messagetemplate.state.MessageTemplateData

sealed class TemplateMessageViewState : ViewModelState {
    object Initial : TemplateMessageViewState()
    data class Loaded(
        val data: List<MessageTemplateData>,
        val filter: List<MessageTemplateData>
    ) : TemplateMessageViewState()
    data class Empty(
        @DrawableRes val icon: Int,
        @StringRes val label: Int
    ) : TemplateMessageViewState()
}
