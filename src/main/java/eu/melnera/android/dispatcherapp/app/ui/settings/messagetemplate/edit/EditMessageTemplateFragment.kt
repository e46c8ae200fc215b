/*
 * Supplies the edit variant of the shared add/edit message template screen. It sets the edit title
 * and gets its view model from Koin, passing in the template id taken from the navigation
 * arguments.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit

import androidx.navigation.fragment.navArgs
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplateFragment
import eu.melnera.architecture.viewmodel.BaseViewModel
import app.ui.messagetemplate.args.EditMessageTemplateFragmentArgs
import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EditMessageTemplateFragment : AddEditMessageTemplateFragment() {

    private val args by navArgs<EditMessageTemplateFragmentArgs>()
    override fun getTitleResId() = R.string.message_template_screen_edit_title

    /**
     * The template id from args is passed as the view model's constructor parameter, so it must be
     * present when the view model is first created.
     */
    override fun createViewModel(): AddEditMessageTemplateViewModel = getViewModel(EditMessageTemplateViewModel::class){ parametersOf(args.templateId) }
}
