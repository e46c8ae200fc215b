/*
 * Dialog click handler that does nothing for any dialog or button.
 */
package app.dashboard.map

import android.content.DialogInterface

internal object NoOpDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
