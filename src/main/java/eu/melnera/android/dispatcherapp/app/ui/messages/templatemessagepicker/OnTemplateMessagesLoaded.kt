/*
 * Success callback for loading template messages: it turns the list into a view state and passes
 * it to viewModel.setState. An empty list becomes an empty state with an icon and a label, and any
 * other list becomes a loaded state.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.templatemessagepicker

import eu.melnera.android.dispatcherapp.R

class OnTemplateMessagesLoaded(private val viewModel: TemplateMessagePickerViewModel) :
    (List<TemplateMessage>) -> Unit {

    override fun invoke(list: List<TemplateMessage>) {
        val state = if (list.isEmpty()) {
            TemplateMessageViewState.EmptyState(
                icon = R.drawable.ic_content_copy_black_off_24dp,
                label = R.string.message_template_empty
            )
        } else {
            TemplateMessageViewState.LoadedState(
                itemsOrigin = list,
                items = list
            )
        }

        viewModel.setState(state)
    }
}
