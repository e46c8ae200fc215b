/*
 * Toolbar menu handler for the template screen. On the save action it hides the keyboard, reads
 * the title and message from the fragment's view model, and passes them to saveMessageTemplate as
 * a MessageTemplateData.
 */
package app.ui.messagetemplate.edit

import android.app.Activity
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.ui.messagetemplate.state.MessageTemplateData
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplateFragment

class SaveMenuItemListener(
    private val fragment: AddEditMessageTemplateFragment,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returning true marks the click as consumed. Any other item returns false so other
        // handlers can process it.
        return if (item?.itemId == R.id.action_save) {
            val activity = fragment.requireActivity()
            val inputManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            val focusView = activity.currentFocus
            if (focusView != null) {
                inputManager.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            // The cast throws ClassCastException unless the fragment's view model is an
            // AddEditMessageTemplateViewModel.
            val viewModel = fragment.viewModel as AddEditMessageTemplateViewModel
            viewModel.saveMessageTemplate(
                MessageTemplateData(
                    title = viewModel.title.get().orEmpty(),
                    content = viewModel.message.get().orEmpty(),
                    id = 0,
                ),
            )
            true
        } else {
            false
        }
    }
}
