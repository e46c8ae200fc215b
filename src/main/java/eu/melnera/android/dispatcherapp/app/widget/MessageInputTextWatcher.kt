/*
 * Watches a MessageInputView's text and, after every edit, passes the whole current text to
 * updateEndActionState so the send action follows it.
 */
package eu.melnera.android.dispatcherapp.app.widget

import android.text.Editable
import android.text.TextWatcher
import eu.melnera.android.dispatcherapp.app.widget.MessageInputView.Companion.updateEndActionState

/**
 * Keeps the send action of a MessageInputView in step with its text.
 */
class MessageInputTextWatcher(private val view: MessageInputView) : TextWatcher {

    /**
     * Only the finished text matters, so the before and during callbacks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty text.
        view.updateEndActionState(s?.toString() ?: "")
    }
}
