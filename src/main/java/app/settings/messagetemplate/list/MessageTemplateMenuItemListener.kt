/*
 * Handles the popup menu shown for one template. Delete opens a confirmation dialog whose yes
 * button runs DeleteMessageTemplateListener and whose no button runs the no-op
 * DismissDialogListener, so nothing is deleted until the user confirms. Edit navigates to the edit
 * screen with the template's id in the arguments.
 */
package app.settings.messagetemplate.list

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import app.ui.messagetemplate.state.MessageTemplateData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list.MessageTemplateFragment

class MessageTemplateMenuItemListener(
    private val fragment: MessageTemplateFragment,
    private val messageTemplate: MessageTemplateData,
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {

        when (item.itemId) {

            R.id.messageTemplateActionDelete -> {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(fragment.getString(R.string.message_template_action_delete_message))
                    .setPositiveButton(
                        fragment.getString(R.string.yes),
                        DeleteMessageTemplateListener(fragment, messageTemplate)
                    )
                    .setNegativeButton(
                        fragment.getString(R.string.no),
                        DismissDialogListener
                    )
                    .show()
            }

            R.id.messageTemplateActionEdit -> {
                val bundle = Bundle()
                // The id travels under the key "template_id", and the receiving screen has to use
                // the same key to read it.
                bundle.putInt("template_id", messageTemplate.id)
                fragment.findNavController()
                    .navigate(
                        R.id.action_messageTemplateSettings_to_messageTemplateEdit,
                        bundle,
                        null,
                    )
            }
        }

        // Every click is reported as handled, including item ids that match neither branch.
        return true
    }
}
