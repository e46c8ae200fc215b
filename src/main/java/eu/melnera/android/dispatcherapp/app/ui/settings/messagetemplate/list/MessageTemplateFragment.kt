/*
 * Shows the list of message templates, with an add button and a popup menu for each item. The view
 * model's state arrives in render, which maps each ContentState to the ListController's loading,
 * empty or content display. When data is loaded, render also hands it to the adapter. Clicks on
 * the add button and on menu items go to listener objects that receive this fragment.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.R
import app.ui.state.ContentState
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import app.ui.messagetemplate.state.MessageTemplateData
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment
import app.ui.util.dpToPixels
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import app.databinding.MessageTemplatesBinding3 as FragmentMessageTemplateBinding
import app.settings.messagetemplate.list.*
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MessageTemplateFragment : BaseFragment<ViewModelState, MessageTemplateViewModel>() {

    private val binding by dataBinding(FragmentMessageTemplateBinding::bind)
    /**
     * Groups the list, empty image, empty label and progress views so render can switch between
     * them with one call.
     */
    private val listController by viewBound {
    ListController(
            binding.rvMessageTemplates,
            binding.emptyImage,
            binding.emptyLabel,
            binding.loadingProgress)
    }

    override fun getLayoutId(): Int = R.layout.fragment_message_template

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Action button
        binding.addButton.setOnClickListener(
            AddMessageTemplateClickListener(this)
        )

        // RecyclerView
        with(binding.rvMessageTemplates) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // Reuses the vehicle list's spacing decoration, with 8 dp converted to pixels for the
            // current screen density.
            addItemDecoration(
                VehicleListFragment.ItemSpacingDecoration(
                    dpToPixels(8)
                )
            )
            // The adapter reports the clicked anchor view and its template. Each click builds a
            // new themed popup aligned to the anchor's end edge.
            adapter = MessageTemplateAdapter { anchorView, template ->
                PopupMenu(
                    ContextThemeWrapper(
                        requireContext(), R.style.PopupThemeWrapper
                    ), anchorView, Gravity.END
                ).apply {
                    inflate(R.menu.menu_message_template)
                    // The listener gets both the fragment and the clicked template, so a menu
                    // action knows which item it applies to.
                    setOnMenuItemClickListener(
                        MessageTemplateMenuItemListener(
                            this@MessageTemplateFragment, template
                        )
                    )
                    show()
                }
            }
        }
    }

    override fun createViewModel(): MessageTemplateViewModel = getViewModel(MessageTemplateViewModel::class)

    override fun render(viewState: ViewModelState) {
        // The cast expects only ContentState from this view model; any other ViewModelState throws
        // ClassCastException here.
        when (val state = viewState as ContentState<*>) {
            ContentState.Idle -> listController.showLoading()
            is ContentState.Empty -> listController.showEmpty(state.icon, state.label)
            is ContentState.Loaded<*> -> {
                // If the adapter is not a MessageTemplateAdapter, the safe cast skips submission.
                // The list cast is unchecked.
                listController.showContent()
                (binding.rvMessageTemplates.adapter as? MessageTemplateAdapter)
                    ?.submitList(state.data as List<MessageTemplateData>)
            }
        }
    }
}

/**
 * Gives the layout's templateList view the name used throughout this fragment.
 */
private val FragmentMessageTemplateBinding.rvMessageTemplates get() = templateList
