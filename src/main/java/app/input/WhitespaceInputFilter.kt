package app.input

import android.text.InputFilter
import android.text.Spanned

// Rejects whitespace typed at the start of the field while the input is blank
class WhitespaceInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        (start until end).forEach { i ->
            if (source?.get(i)?.isWhitespace() == true) {
                // The whole inserted text is dropped, but only when all of it is blank and it
                // lands at offset zero.
                if (dstart == 0 && source.isBlank()) return ""
            }
        }

        return null
    }
}
