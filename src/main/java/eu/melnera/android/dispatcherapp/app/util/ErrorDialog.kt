package eu.melnera.android.dispatcherapp.app.util

import android.app.Activity
import android.app.AlertDialog

/** Shows the message in a dialog with an OK button. */
fun Activity.showErrorDialog(message: String) {
    AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
