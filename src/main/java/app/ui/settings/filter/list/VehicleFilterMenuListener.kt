/*
 * Handles the save item of the vehicle filter toolbar: it first hides the soft keyboard, then asks
 * the fragment's view model to save the selection; any other item is left unhandled.
 */
package app.ui.settings.filter.list

import android.content.Context
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS
import androidx.appcompat.widget.Toolbar
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.VehicleFilterFragment

class VehicleFilterMenuListener(private val fragment: VehicleFilterFragment) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_save -> {
                // Hide the soft keyboard first.
                with (fragment.requireActivity()) {
                    val inputMethodManager = getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                    // With no focused view there is no window token, so hiding is skipped.
                    currentFocus?.also {
                        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it
                        // explicitly.
                        inputMethodManager.hideSoftInputFromWindow(
                            it.windowToken,
                            HIDE_NOT_ALWAYS
                        )
                    }
                }

                with (fragment.viewModel) {
                    saveSelection()
                }

                true
            }
            else -> false
        }
    }
}
