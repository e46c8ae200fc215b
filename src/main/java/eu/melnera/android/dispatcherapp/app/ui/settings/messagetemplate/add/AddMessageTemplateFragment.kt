/*
 * Fills in the create variant of the shared add/edit message template screen. It gives the title
 * for a new template and the view model that inserts on save.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplateFragment
import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel
import eu.melnera.architecture.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddMessageTemplateFragment : AddEditMessageTemplateFragment() {
    private val titleResId = R.string.message_template_screen_create_title

    override fun getTitleResId() = titleResId

    /**
     * Fetched through Koin with no qualifier and no parameters, then cast to the shared base type
     * that the base fragment works with.
     */
    override fun createViewModel(): AddEditMessageTemplateViewModel =
            getViewModel(AddMessageTemplateViewModel::class, null, null) as AddEditMessageTemplateViewModel
}
