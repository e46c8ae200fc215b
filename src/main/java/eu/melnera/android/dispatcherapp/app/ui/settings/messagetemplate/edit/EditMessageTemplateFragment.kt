package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit

import androidx.navigation.fragment.navArgs
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplateFragment
import eu.melnera.architecture.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class EditMessageTemplateFragment : AddEditMessageTemplateFragment() {

    private val args by navArgs<EditMessageTemplateFragmentArgs>()
    override val titleResId = R.string.message_template_screen_edit_title

    /**
     * The template id from the navigation arguments becomes the Koin parameter that
     * EditMessageTemplateViewModel receives as its constructor's templateId.
     */
    override fun createViewModel(): BaseViewModel = getViewModel(EditMessageTemplateViewModel::class){ parametersOf(args.templateId) }
}
