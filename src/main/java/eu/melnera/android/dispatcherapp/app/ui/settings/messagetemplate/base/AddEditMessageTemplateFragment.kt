/*
 * Base screen shared by the add and edit message template flows, with subclasses supplying only
 * the title and the view model. onViewCreated wires the binding and toolbar, render mirrors the
 * state's isSaveEnabled on the save item, and a MessageTemplateDefault event from the view model
 * closes the screen.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import eu.melnera.android.dispatcherapp.R
import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel
import app.ui.messagetemplate.edit.BackClickListener
import app.ui.messagetemplate.edit.SaveMenuItemListener
import app.ui.messagetemplate.state.AddEditMessageTemplateViewState
import app.ui.messagetemplate.state.MessageTemplateDefault
import app.databinding.AppBarToolbarBinding as FragmentAddEditMessageTemplateBinding
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding

/**
 * Icon alpha values on the 0 to 255 scale: 31 dims the save icon while saving is not allowed, and
 * 255 draws it fully opaque.
 */
private const val MENU_ITEM_ALPHA_DISABLED = 31
private const val MENU_ITEM_ALPHA_ENABLED = 255

abstract class AddEditMessageTemplateFragment : BaseFragment<ViewModelState, AddEditMessageTemplateViewModel>() {
    private val binding by dataBinding(FragmentAddEditMessageTemplateBinding::bind)

    abstract fun getTitleResId(): Int

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is MessageTemplateDefault -> {
                val activity: Activity = requireActivity()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden only when some view has focus, because its window token
                // is needed. Navigation happens either way.
                activity.currentFocus?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                findNavController().apply { navigateUp() }
            }
            else -> super.onViewEvent(event)
        }
    }

    /**
     * The state is cast to AddEditMessageTemplateViewState, so the view model must emit that type.
     * With no menu or no save item yet, nothing changes. Otherwise both the enabled flag and the
     * icon alpha follow isSaveEnabled.
     */
    override fun render(state: ViewModelState) {
        with(state as AddEditMessageTemplateViewState) {
            with(binding) {
                with(mtbToolbar) {
                    menu?.let {
                        val shareItem = it.findItem(R.id.action_save)
                        if (shareItem != null) {
                            if (state.isSaveEnabled) {
                                shareItem.isEnabled = true
                                shareItem.icon?.alpha = MENU_ITEM_ALPHA_ENABLED
                            } else if(!state.isSaveEnabled) {
                                shareItem.isEnabled = false
                                shareItem.icon?.alpha = MENU_ITEM_ALPHA_DISABLED
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_add_edit_message_template
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The lifecycle owner lets bound observable data refresh the layout while the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@AddEditMessageTemplateFragment.viewModel)

            mtbToolbar.setTitle(getTitleResId())
            mtbToolbar.setupWithNavController(findNavController())
            // This replaces the navigation click listener that setupWithNavController set just
            // above, so back clicks go to BackClickListener.
            mtbToolbar.setNavigationOnClickListener(BackClickListener(this@AddEditMessageTemplateFragment))
            mtbToolbar.setOnMenuItemClickListener(SaveMenuItemListener(this@AddEditMessageTemplateFragment))
        }
    }
}
