/*
 * Shared stateless click listener that dismisses the prompt dialog for any button.
 */
package d.a.a.a.a.view

import android.content.DialogInterface

object DismissPromptOnClickListener : DialogInterface.OnClickListener
{

    override fun onClick(dialog: DialogInterface, which: Int)
    {
        dialog.dismiss()
    }
}
