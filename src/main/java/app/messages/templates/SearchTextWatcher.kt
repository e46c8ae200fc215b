/*
 * Filters the template picker's list as the user types in the search field. After each edit it
 * reads the view model's state, but only when the templates are Loaded. It then writes a new state
 * whose filter holds the templates whose title contains the typed text, ignoring case. The full
 * list is kept unchanged, so each later edit filters from all templates again.
 */
package app.messages.templates

import android.text.Editable
import android.text.TextWatcher
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.templatemessagepicker.TemplateMessagePickerFragment

class SearchTextWatcher(
    private val fragment: TemplateMessagePickerFragment
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        editable?.toString()?.let { newValue ->
            val viewModel = fragment.viewModel as TemplateMessagePickerViewModel
            val currentState = viewModel.currentState
            // In the Initial or Empty state, typing changes nothing.
            if (currentState is TemplateMessageViewState.Loaded) {
                val filteredList = currentState.data.filter {
                    // An empty query matches every title, so clearing the field shows all items
                    // again. For example, "ord" matches "New Order".
                    it.title.contains(newValue, ignoreCase = true)
                }
                // The empty state depends on the full list, not on the filter result
                val filteredState = if (currentState.data.isEmpty()) {
                    TemplateMessageViewState.Empty(
                        R.drawable.ic_content_copy_black_off_24dp,
                        R.string.message_template_empty
                    )
                } else {
                    TemplateMessageViewState.Loaded(currentState.data, filteredList)
                }
                viewModel.setState(filteredState)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // No OP
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        // No OP
    }
}
