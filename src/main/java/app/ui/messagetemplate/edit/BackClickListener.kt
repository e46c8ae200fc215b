/*
 * Handles the back button on the add/edit template screen. It first hides the soft keyboard when a
 * view holds focus, then navigates up through the fragment's nav controller.
 */
package app.ui.messagetemplate.edit

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplateFragment

class BackClickListener(
    private val fragment: AddEditMessageTemplateFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.requireActivity()
        val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE)
                as InputMethodManager
        val focusView = activity.currentFocus
        // With no focused view there is no window token to pass, so hiding the keyboard is
        // skipped.
        if (focusView != null) {
            inputManager.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        // Navigate back from the fragment
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
    }
}
