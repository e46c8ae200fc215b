/*
 * Negative-button handler that does nothing, so the dialog's own button handling just closes it.
 */
package app.settings.messagetemplate.list

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

}
