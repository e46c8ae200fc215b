/*
 * Handles the toolbar's save item. It first hides the soft keyboard, then posts a
 * ContactsSelectedEffect holding the view model's contacts whose car IDs are in the selected set.
 * The effect keeps the contact list's order, so with contacts 1, 2, 3 and selection {3, 1}, it
 * lists 1 then 3. Any other menu item returns false, so the click is left unconsumed.
 */
package app.ui.messages.contactselection.view

import android.content.Context
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.messages.newmessages.effect.ContactsSelectedEffect
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.VehicleContactSelectionFragment

class SaveMenuItemListener(
    private val fragment: VehicleContactSelectionFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_save) return false
        val activity = fragment.requireActivity()
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus is null when no view holds focus, and then the keyboard hide is skipped.
        activity.currentFocus?.let { currentFocus ->
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        with(fragment.viewModel) {
            postQueuedViewEvent(
                ContactsSelectedEffect(
                    contacts
                        .filter { selectedCarIds.contains(it.carId) }
                )
            )
        }
        // Returning true marks the save click as consumed.
        return true
    }
}
