/*
 * Shared stateless click listener that dismisses the dialog whichever button was pressed.
 */
package d.a.a.a.a.view

import android.content.DialogInterface

object DismissAlertOnClickListener : DialogInterface.OnClickListener
{

    override fun onClick(dialog: DialogInterface, which: Int)
    {
        dialog.dismiss()
    }
}
