/*
 * Shows the list of vehicle conversations by drawing the view model's ConversationsViewState
 * through a ListController as loading, empty or content, with content rows going to a
 * VehicleMessageAdapter. onViewCreated installs that adapter, and render only fills the list once
 * the adapter exists. Tapping a row navigates to the vehicle messages screen with the car id and
 * licence plate. Hiding the fragment disposes the view model's subscription, and showing it again
 * starts a new load.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.conversations

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import d.a.a.a.a.view.ItemSpacingDecoration
import d.a.a.a.a.view.ScrollToTopObserver
import app.conversations.ui.NewMessageClickListener
import app.conversations.ui.ConversationsViewState
import app.conversations.ui.VehicleMessageAdapter
import app.databinding.ConversationListBindingBase
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ConversationsFragment : BaseFragment<ViewModelState, VehicleConversationViewModel>() {

    /**
     * The dataBinding delegate supplies the binding, and ConversationsFragmentBindingFactory binds
     * it to the fragment's view.
     */
    private val binding: ConversationListBindingBase by dataBinding(ConversationsFragmentBindingFactory)

    /**
     * viewBound scopes the controller to the view; it is built from the list, the empty-state icon
     * and label, and the loading indicator.
     */
    private val listController: ListController by viewBound {
        ListController(binding.list, binding.emptyIcon, binding.emptyLabel, binding.loadingIndicator)
    }

    override fun createViewModel(): VehicleConversationViewModel {
        return getViewModel()
    }

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_conversations

    override fun render(viewState: ViewModelState) {
        // Smart-casts the state; any other ViewModelState subtype throws ClassCastException here.
        viewState as ConversationsViewState
        // Loading is checked first, so a state with isLoading=true and isEmpty=true shows the
        // loading indicator, not the empty view.
        if (viewState.isLoading) {
            listController.showLoading()
        } else if (viewState.isEmpty) {
            listController.showEmpty(R.drawable.baseline_speaker_notes_off_24, R.string.messages_conversations_empty)
        } else {
            listController.showContent()

            // The safe cast yields null if no VehicleMessageAdapter is installed, and then
            // submitList is skipped without error.
            val adapter = binding.list.adapter as? VehicleMessageAdapter
            adapter?.submitList(viewState.data)
        }
    }

    override fun onDestroyView() {
        // Hides the keyboard for whatever view holds focus before the view is torn down; with no
        // focused view nothing is hidden.
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = requireActivity().currentFocus
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A shown fragment reloads, and loadConversations disposes any earlier subscription
        // itself; a hidden one disposes the stream so no states are pushed while it is hidden.
        if (!hidden) {
            (viewModel as VehicleConversationViewModel).loadConversations()
        } else {
            (viewModel as VehicleConversationViewModel).disposable?.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addButton.setOnClickListener(NewMessageClickListener(this))

        binding.list.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(ItemSpacingDecoration(20, true))
            // The adapter reports carId and licensePlate for a tapped row, and they reach the
            // destination under the bundle keys "carId" and "licensePlate".
            adapter = VehicleMessageAdapter { carId, licensePlate ->
                findNavController().navigate(
                    R.id.action_dashboardContainerFragment_to_vehicleMessagesFragment,
                    bundleOf("licensePlate" to licensePlate, "carId" to carId)
                )
            }
            // The observer is registered on the adapter assigned just above, with the list passed
            // in.
            adapter?.registerAdapterDataObserver(ScrollToTopObserver(this))
        }
    }

    override fun onViewDestroyed() {

    }
}
