/*
 * A horizontal message row built from an inflated layout: an EditText between an optional start
 * icon and an end send icon. XML attributes supply the hint and icons, and the input passes
 * through a whitespace filter and a length cap. Callers attach click handlers through the two
 * listener setters, and the end handler receives the trimmed text. Companion extensions expose the
 * private EditText and map the current text to the end icon's enabled state.
 */
package eu.melnera.android.dispatcherapp.app.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import eu.melnera.android.dispatcherapp.R
import app.ui.util.gone
import app.ui.util.visible
import app.input.WhitespaceInputFilter

class MessageInputView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Resolved on first use, which in init happens only after inflate has attached the layout's
     * children.
     */
    private val etInput by lazy {
        findViewById<EditText>(R.id.etMessageInput)
    }

    private val ivStartAction by lazy {
        findViewById<ImageView>(R.id.ivStartAction)
    }

    private val ivEndAction by lazy {
        findViewById<ImageView>(R.id.ivEndAction)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Every lazy view lookup in this class depends on this inflate having run first.
        inflate(context, R.layout.view_message_input, this)
        if(attrs != null) {
            // Attributes are read only when the view comes from XML, so a view built with null
            // attrs keeps the layout's own hint and icon visibility.
            val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MessageInputView)
            val hint = styledAttrs.getString(
                eu.melnera.android.dispatcherapp.R.styleable.MessageInputView_inputHint
            )
            setHint(hint ?: "")

            val startAction = styledAttrs.getDrawable(
                eu.melnera.android.dispatcherapp.R.styleable.MessageInputView_miv_start_action_icon
            )
            // A missing icon attribute hides the icon with gone, so it takes no space in the row.
            if(startAction == null) {
                ivStartAction.gone()
            } else {
                ivStartAction.setImageDrawable(startAction)
                ivStartAction.visible()
            }

            val endAction = styledAttrs.getDrawable(
                eu.melnera.android.dispatcherapp.R.styleable.MessageInputView_miv_end_action_icon
            )
            if(endAction == null) {
                ivEndAction.gone()
            } else {
                ivEndAction.setImageDrawable(endAction)
                ivEndAction.visible()
            }
            // The TypedArray must be recycled after its last read.
            styledAttrs.recycle()
        }

        // The icon starts disabled, so taps on it do nothing until updateEndActionState sees
        // non-blank text.
        ivEndAction.isEnabled = false

        etInput.addTextChangedListener(MessageInputTextWatcher(this))
        // These filters are added after any set in the layout and run in array order, so the
        // whitespace filter sees the input before the 180-character cap cuts it.
        etInput.filters = etInput.filters + WhitespaceInputFilter()
        etInput.filters = etInput.filters + InputFilter.LengthFilter(MAX_INPUT_LENGTH)
    }

    fun clearText() {
        etInput.setText("")
    }

    fun setHint(hint: String) {
        etInput.hint = hint
    }

    fun setOnEndActionListener(listener: (message: String) -> Unit) {
        ivEndAction.setOnClickListener {
            // Surrounding whitespace is trimmed, so "  hi " is delivered as "hi"; only a null
            // Editable skips the listener.
            val message = etInput.text?.toString()?.trim()
            if(message != null) {
                listener(message)
            }
        }
    }

    fun setOnStartActionListener(listener: (View) -> Unit) {
        ivStartAction.setOnClickListener(listener)
    }

    fun setText(text: String) {
        etInput.setText(text)
        // Puts the caret after the last character before focusing, for example at 5 for "hello".
        etInput.setSelection(text.length)
        etInput.requestFocus()
    }

    companion object {

        private const val MAX_INPUT_LENGTH = 180

        @JvmStatic
        fun MessageInputView.findEtInput(): EditText = etInput

        // Disables the send action for blank input; otherwise drops the whitespace typed before a trailing line break.
        @JvmStatic
        fun MessageInputView.updateEndActionState(text: String): ImageView {
            ivEndAction.run {
                if(text.isBlank()) {
                    isEnabled = false
                }
                else {
                    when {
                        (text.length >= 2 && text[text.length - 1] == '\n' && text[text.length - 2].isWhitespace()) -> {
                            // For example, "ok \n" has length 4, with '\n' at 3 and a space at 2,
                            // so delete(2, 3) removes the space and leaves "ok\n". The indices
                            // assume text mirrors the EditText's current content.
                            etInput.text.delete(text.length - 2, text.length - 1)
                        }
                    }
                    isEnabled = true
                }
            }

            // Returning the icon lets a caller chain further changes on it.
            return ivEndAction
        }
    }
}
