/*
 * Click handler that moves from the message template settings screen to the add-template screen.
 * The clicked view is ignored, and an empty Bundle and no navigation options are passed.
 */
package app.settings.messagetemplate.list

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list.MessageTemplateFragment

internal class AddMessageTemplateClickListener(
    private val fragment: MessageTemplateFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.findNavController().navigate(
            R.id.action_messageTemplateSettings_to_messageTemplateAdd,
            Bundle(),
            null,
        )
    }
}
