/*
 * Dialog click handler that sends the activity's task to the background for any button, without
 * finishing the activity.
 */
package app.dashboard.map

import android.content.DialogInterface
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.BackButtonCallback

internal class BackButtonDialogListener(private val fragment: BackButtonCallback) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        fragment.fragment.requireActivity().moveTaskToBack(true)
    }
}
