/*
 * Lets the user write a message to one or more vehicle contacts, with the chosen recipients shown
 * as chips above the input. Recipients reach NewMessageViewModel's state in two ways: from a
 * "vehicleContact" argument when the view is created, or from a "vehicleContacts" fragment result.
 * render then rebuilds the chips from that state. The input's end action posts a
 * SendMessageEffect, and onViewEvent turns it into a sendMessage call on the shared
 * SendMessageViewModel. Events from that shared model also arrive in onViewEvent, where they can
 * navigate back or end the session.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.newmessages

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.util.CommonUtils
import com.google.android.material.chip.Chip
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import app.messages.newmessages.effect.NoOpEffect
import app.messages.newmessages.effect.SendMessageEffect
import app.messages.shared.SendMessageViewModel
import app.messages.newmessages.ContactButtonListener
import app.messages.newmessages.NewMessageViewModel
import app.messages.newmessages.NewMessageViewState
import app.messages.newmessages.RemoveContactListener
import app.databinding.ConsigneesBinding
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class NewMessageFragment: BaseFragment<ViewModelState, NewMessageViewModel>() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding only works between those two
     * calls.
     */
    private var _binding: ConsigneesBinding? = null
    val binding: ConsigneesBinding
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments in the same activity
     * get the same instance.
     */
    private val messageViewModel: SendMessageViewModel by sharedViewModel()
    private val authViewModel: AuthenticationViewModel by sharedViewModel()

    /**
     * Each call returns the model from getViewModel; onCreateView assigns the result to viewModel.
     */
    override fun createViewModel(): NewMessageViewModel = getViewModel<NewMessageViewModel>()

    companion object {
        const val INITIAL_INDEX = 0

        // Lets the lambdas in onViewCreated reach the fragment's model without casting viewModel.
        fun viewModelOf(fragment: NewMessageFragment): NewMessageViewModel = fragment.viewModel

    }

    override fun onViewEvent(event: ViewEvent) {
        when(event) {
            is SendMessageEffect -> {
                val viewModel = messageViewModel
                val message = event.message
                // Each contact becomes a (carId, vehicleIdentificationText) pair, in the same
                // order as the selection.
                val carIds = event.selectedVehicleContacts.map { it.carId to it.vehicleIdentificationText }
                viewModel.sendMessage(message, carIds)
            }

            is NoOpEffect -> {
                findNavController().navigateUp()
            }

            is AlarmNavigationEventInstance -> {
                // The authentication is dropped before the dialog is shown, and the dialog only
                // appears while the fragment is attached to an activity.
                authViewModel.dropAuthentication()
                activity?.let { CommonUtils.showSessionExpiredDialog(it) }
            }
        }
    }

    override fun getLayoutId() = 0

    override fun onViewDestroyed() {}

    private fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens if no view in the activity has focus.
        activity.currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun render(viewState: ViewModelState) {
        // Any other state type throws a ClassCastException here.
        viewState as NewMessageViewState
        val selectedContactData = viewState.selectedContacts
        // The group is emptied first so every render rebuilds the chips from scratch; without
        // this, chips would pile up on each state change.
        binding.consigneeGroup.removeAllViews()
        // The first four recipients get their own chip, the rest are summed up in a single chip
        val additionalRecipientsCount = selectedContactData.size - 4
        selectedContactData.take(4).forEach {
                val chip = Chip(context)
                chip.text = it.vehicleIdentificationText
                chip.isCloseIconVisible = true
                binding.consigneeGroup.addView(chip)
                chip.setOnCloseIconClickListener(RemoveContactListener(it, this))
        }

        if (additionalRecipientsCount > 0) {
            val chip = Chip(context)
            chip.text = context?.getString(R.string.vehicle_contact_selection_additional_recipients, additionalRecipientsCount)
            // Recipients folded into the summary cannot be removed from this chip.
            chip.isCloseIconVisible = false
            binding.consigneeGroup.addView(chip)
        }
        Timber.d("newmessage render : ${selectedContactData.size}")
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ConsigneesBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel = createViewModel()

        // A contact passed as an argument replaces any current selection with that single contact.
        if (arguments?.get("vehicleContact") != null) {
            val vehicleContactSelectionData = arguments?.getParcelable<VehicleContactSelectionData>("vehicleContact")
            val newMessageViewModel = viewModel as NewMessageViewModel
            newMessageViewModel.setState(
                newMessageViewModel.currentState.copy(
                    selectedContacts = listOf(vehicleContactSelectionData as VehicleContactSelectionData)
                )
            )
            // The arguments are cleared so that recreating the view later does not reset the
            // selection to this contact again.
            requireArguments().clear()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released first; hideKeyboard only needs the activity, not the views.
        _binding = null
        hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.goToContactsButton.setOnClickListener(ContactButtonListener(this))

        binding.messageInput.setOnStartActionListener {
            findNavController().navigate(R.id.action_newMessageFragment_to_templateMessagePickerFragment, Bundle())
        }

        binding.messageInput.setOnEndActionListener { text ->
            if (viewModelOf(this).getSelectedCarIds().isNotEmpty()) {
                // The input is cleared before the effect is queued; text holds the captured
                // message.
                binding.messageInput.clearText()
                viewModelOf(this).postQueuedViewEvent(
                    SendMessageEffect(
                        text,
                        viewModelOf(this).currentState.selectedContacts
                    )
                )
            }
        }

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed, and
        // null events are ignored.
        messageViewModel.events.observe(
            viewLifecycleOwner,
            Observer {
                it?.let(::onViewEvent)
            }
        )

        // Text picked from the template screen replaces the input's content; a missing string
        // leaves it unchanged.
        setFragmentResultListener("templateMessage") { _, bundle ->
            val result = bundle.getString("templateMessageBundleKey")
            result?.let { binding.messageInput.setText(it)
            }
        }

        // The list from the contact selection screen replaces the whole selection; a missing list
        // keeps the current one.
        setFragmentResultListener("vehicleContacts") { _, bundle ->
            val vehicleContacts = bundle.getParcelableArrayList<VehicleContactSelectionData>("vehicleContactsBundleKey")
            vehicleContacts?.let { viewModelOf(this).setState(
                viewModelOf(this).currentState.copy(
                    selectedContacts = vehicleContacts
                )
            )
            }
        }
    }
}
