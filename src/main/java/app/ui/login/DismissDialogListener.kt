/*
 * Dismisses the dialog on a click, whichever button was pressed.
 */
package app.ui.login

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
