/*
 * Shows the message thread for one vehicle and lets the user send, retry and copy messages.
 * VehicleMessagesViewModel is built with the car id from the navigation arguments, and render
 * redraws the loading bar and the list from each state it emits. Sending and retrying go through
 * the activity-shared SendMessageViewModel, whose events are fed into onViewEvent. The binding
 * exists only between onCreateView and onDestroyView. The template picker hands text back through
 * the "templateMessage" fragment result.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import app.messages.shared.SendMessageViewModel
import app.vehiclemessages.ui.VehicleMessagesFragmentArgs
import app.vehiclemessages.ui.VehicleMessagesViewModel
import app.vehiclemessages.ui.VehicleMessagesViewState
import app.ui.messages.vehiclemessages.list.VehicleMessageAdapter
import app.ui.util.copyToClipboard
import app.ui.util.setGone
import app.ui.util.setVisible
import app.ui.util.showSessionExpiredDialog
import app.ui.util.showToastResource
import d.a.a.a.a.view.ItemSpacingDecoration
import d.a.a.a.a.view.ScrollToTopObserver
import app.databinding.VehicleMessagesBinding
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class VehicleMessagesFragment : BaseFragment<ViewModelState, VehicleMessagesViewModel>() {

    companion object {
        private const val DEFAULT_ID = 0
    }

    /**
     * The view is inflated by data binding in onCreateView, not from this id.
     */
    override fun getLayoutId(): Int = DEFAULT_ID

    private val args by navArgs<VehicleMessagesFragmentArgs>()

    /**
     * sharedViewModel gives the activity-scoped instance, so the same object is shared with other
     * fragments of that activity.
     */
    private val authenticationViewModel by sharedViewModel<AuthenticationViewModel>()
    private val sendMessageViewModel by sharedViewModel<SendMessageViewModel>()

    private var _binding: VehicleMessagesBinding? = null
    /**
     * error() throws IllegalStateException when this is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: VehicleMessagesBinding
        get() = _binding ?: error("Trying to access the binding outside of the view lifecycle.")

    override fun onViewEvent(event: ViewEvent) {
        // Only this event type has an effect; any other event is ignored.
        if (event is AlarmNavigationEventInstance) {
            authenticationViewModel.dropAuthentication()
            activity?.showSessionExpiredDialog()
        }
    }

    override fun createViewModel(): VehicleMessagesViewModel {
        // Koin passes the car id as the view model's construction parameter.
        return getViewModel<VehicleMessagesViewModel> {
            parametersOf(args.carId)
        }
    }

    override fun render(viewState: ViewModelState) {
        // Throws ClassCastException if any other state type is rendered.
        viewState as VehicleMessagesViewState

        val isLoading = viewState.isLoading

        when {
            isLoading -> binding.loadingBar.setVisible()
            !isLoading -> binding.loadingBar.setGone()
        }

        val messages = viewState.messages
        binding.messageList.apply {
            (adapter as? VehicleMessageAdapter)?.submitList(messages)
        }
    }

    override fun onDestroyView() {
        _binding = null

        // Hides the keyboard through the focused view's window token; with no focused view nothing
        // is hidden.
        val activity = requireActivity()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
            activity.currentFocus?.let { focusedView ->
                hideSoftInputFromWindow(focusedView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }

        super.onDestroyView()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_vehicle_messages,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed; null
        // events are skipped.
        sendMessageViewModel.events.observe(viewLifecycleOwner) { sendMessageEvent ->
            sendMessageEvent?.let(::onViewEvent)
        }

        super.onViewCreated(view, savedInstanceState)

        // Puts the template chosen in the picker into the input field
        setFragmentResultListener("templateMessage") { _, bundle ->
            val templateText = bundle.getString("templateMessageBundleKey")
            // A missing bundle key yields null and leaves the input unchanged.
            templateText?.let {
                binding.messageInput.setText(it)
            }
        }

        binding.messageList.apply {
            setHasFixedSize(true)
            addItemDecoration(ItemSpacingDecoration(8, true))

            val layoutManager = LinearLayoutManager(requireContext()).apply {
                // With reverseLayout, adapter position 0 is drawn at the bottom of the list.
                reverseLayout = true
                stackFromEnd = true
            }
            setLayoutManager(layoutManager)

            setAdapter(
                VehicleMessageAdapter(
                    onVehicleMessageActionListener = { messageModel ->
                        val delay = messageModel.id
                        sendMessageViewModel.retry(delay)
                    },
                    onVehicleMessageCopyActionListener = { messageModel ->
                        requireContext().copyToClipboard(messageModel.content)
                        requireContext().showToastResource(R.string.action_copied_to_clipboard)
                    }
                )
            )

            // Registered on the adapter, so it is told about every list change submitted in
            // render.
            adapter?.registerAdapterDataObserver(ScrollToTopObserver(recyclerView = this))
        }

        binding.messageInput.apply {
            // The input is cleared before sending, and the send target is one pair of car id and
            // license plate.
            setOnEndActionListener { text ->
                binding.messageInput.clearText()
                val vehicleMessagesArguments = listOf(Pair(args.carId, args.licensePlate))
                sendMessageViewModel.sendMessage(text, vehicleMessagesArguments)
            }
            setOnStartActionListener {
                // An empty bundle is sent; the picker answers through the "templateMessage" result
                // listener set above.
                findNavController().navigate(
                    R.id.action_vehicleMessagesFragment_to_templateMessagePickerFragment,
                    Bundle()
                )
            }
        }
    }

    override fun onViewDestroyed() {}
}
