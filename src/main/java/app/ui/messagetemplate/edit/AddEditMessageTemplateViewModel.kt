/*
 * Base view model for adding or editing a message template. Two observable text fields each carry
 * a callback that tidies leading and trailing whitespace and then recomputes whether saving is
 * enabled. Subclasses supply the actual save.
 */
package app.ui.messagetemplate.edit

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.ui.messagetemplate.state.AddEditMessageTemplateViewState
import app.ui.messagetemplate.state.MessageTemplateData
import eu.melnera.architecture.viewmodel.JobViewModel

abstract class AddEditMessageTemplateViewModel : JobViewModel<AddEditMessageTemplateViewState>(
    initialState = AddEditMessageTemplateViewState(
        isSaveEnabled = false,
    )
) {

    @JvmField val title = ObservableField<String>()
    @JvmField val message = ObservableField<String>()

    init {
        title.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a whitespace first character triggers the tidy-up, and it then trims both
                // ends: " Hi " becomes "Hi". The set call runs this callback again with the
                // trimmed value.
                title.get()?.let { text ->
                    text.forEachIndexed { index, char ->
                        if (char.isWhitespace() && index == 0) {
                            title.set(title.get()?.trim())
                        }
                    }
                }
                updateSaveEnabled()
            }
        })
        message.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                message.get()?.let { text ->
                    text.forEachIndexed { index, char ->
                        if (char.isWhitespace() && index == 0) {
                            message.set(message.get()?.trim())
                        }
                    }
                    // A line break typed right after whitespace strips all trailing whitespace.
                    // For example, "Hi" followed by a space and a newline becomes "Hi".
                    if (text.length >= 2 && text[text.length - 1] == '\n' && text[text.length - 2].isWhitespace()) {
                        message.set(message.get()?.trimEnd())
                    }
                }
                updateSaveEnabled()
            }
        })
    }

    /**
     * Publishes a fresh state on every change to either field. Saving is enabled only when both
     * title and message contain non-whitespace text, so title "A" with a null message gives false.
     */
    private fun updateSaveEnabled() {
        setState(
            AddEditMessageTemplateViewState(
                isSaveEnabled = !title.get().isNullOrBlank() && !message.get().isNullOrBlank(),
            ),
        )
    }

    abstract fun saveMessageTemplate(messageTemplateData: MessageTemplateData)
}
