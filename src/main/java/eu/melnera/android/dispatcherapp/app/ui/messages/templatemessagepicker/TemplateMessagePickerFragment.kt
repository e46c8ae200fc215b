/*
 * Shows template messages in a searchable list and hands the tapped one back to the previous
 * screen. render maps each view state to a ListController call: progress first, then either the
 * empty icon and label or the list with the state's filter submitted. onViewCreated builds the
 * RecyclerView and attaches the search watcher before calling the base implementation. A tap sets
 * a fragment result under request key "templateMessage" with the item under bundleKey, then pops
 * the back stack.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.templatemessagepicker

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import app.databinding.MessageTemplatesBinding
import app.messages.templates.SearchTextWatcher
import app.messages.templates.TemplateMessageAdapter
import app.messages.templates.TemplateMessagePickerViewModel
import app.messages.templates.TemplateMessageViewState
import d.a.a.a.a.view.ItemSpacingDecoration
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TemplateMessagePickerFragment : BaseFragment<ViewModelState, TemplateMessagePickerViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_template_message_picker
    }

    override fun createViewModel(): TemplateMessagePickerViewModel {
        return getViewModel(TemplateMessagePickerViewModel::class)
    }

    private val binding by dataBinding(MessageTemplatesBinding::bind)

    /**
     * Built from the views on first use through viewBound, it gets the list, the empty icon and
     * label, and the progress bar it chooses between.
     */
    private val listController: ListController by viewBound {
        ListController(
            binding.rvMessageTemplates,
            binding.ivEmpty,
            binding.tvEmptyLabel,
            binding.pbMessageTemplatesLoading
        )
    }

    override fun render(state: ViewModelState) {
        when (state) {
            TemplateMessageViewState.Initial -> listController.showLoading()
            is TemplateMessageViewState.Empty -> listController.showEmpty(
                state.icon,
                state.label
            )
            is TemplateMessageViewState.Loaded -> {
                // Content is made visible first; the as? cast on the next line skips submitList
                // when the adapter is not yet set or is not a TemplateMessageAdapter.
                listController.showContent()
                (binding.rvMessageTemplates.adapter as? TemplateMessageAdapter)?.submitList(state.filter)
            }
            else -> Unit
        }
    }

    override fun onViewDestroyed() {
    }

    /**
     * A receiver needs both this key and the request key "templateMessage" to read the picked
     * template.
     */
    private val bundleKey = "templateMessageBundleKey"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This lets RecyclerView skip resizing itself when the list content changes.
        binding.rvMessageTemplates.setHasFixedSize(true)

        binding.rvMessageTemplates.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMessageTemplates.adapter =
            TemplateMessageAdapter(
                {
                    // The result is set before popping, so it is pending when the earlier screen's
                    // listener becomes active.
                    setFragmentResult("templateMessage", bundleOf(bundleKey to it))
                    findNavController().popBackStack()
                }
            )
        binding.rvMessageTemplates.addItemDecoration(
            ItemSpacingDecoration(
                8, true
            )
        )

        // If the layout holds no EditText, the ?. call adds no search listener.
        binding.tilSearchTemplateMessage.editText?.addTextChangedListener(SearchTextWatcher(this))

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
