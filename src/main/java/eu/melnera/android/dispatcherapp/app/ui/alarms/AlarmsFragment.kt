/*
 * Shows a list of alarms with loading, empty and content states, plus a floating button that
 * acknowledges all pending alarms at once. The base fragment passes each view-model state to
 * render, which casts it to AlarmsViewState and switches the list controller, the button and the
 * adapter's data. onViewCreated installs the adapter before any list is submitted; render reaches
 * it through a safe cast. Both acknowledge paths run inside the view model's coroutine scope and
 * call its presenter with the session token. The filter callback resets the view model's filter
 * and reloads.
 */
package eu.melnera.android.dispatcherapp.app.ui.alarms

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import app.ui.util.dpToPixels
import app.ui.util.setGone
import app.ui.util.setVisible
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.session.SessionHolder
import app.ui.alarms.model.AlarmListItem
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment
import d.a.a.a.a.view.ScrollToTopObserver
import app.databinding.ListWithFabBinding as FragmentAlarmsBinding
import app.alarm.ui.AlarmAdapter
import app.alarm.ui.AlarmsViewModel
import app.alarm.ui.AlarmsViewState
import kotlinx.coroutines.launch
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState

abstract class AlarmsFragment : BaseFragment<ViewModelState, AlarmsViewModel>() {

    private val binding by dataBinding(FragmentAlarmsBinding::bind)

    /**
     * Built from the binding's list, empty icon, empty label and progress views.
     */
    private val listController by viewBound { ListController(binding.rvList, binding.ivEmpty, binding.tvEmptyLabel, binding.pbLoading) }

    override fun getLayoutId() = layout
    private val layout: Int
        get() = R.layout.fragment_alarms

    override fun render(viewState: ViewModelState) {
        // A state of any other type fails this cast with ClassCastException.
        when (val alarmsViewState = viewState as AlarmsViewState) {
            AlarmsViewState.Initial -> {
                listController.showLoading()
                binding.btnAcknowledgeAll.setGone()
            }
            is AlarmsViewState.Empty -> {
                // The state's data is still submitted, so rows from an earlier Loaded state are
                // not left on screen.
                listController.showEmpty(alarmsViewState.icon, alarmsViewState.label, false)
                binding.btnAcknowledgeAll.setGone()
                (binding.rvList.adapter as? AlarmAdapter)?.submitList(alarmsViewState.data)
            }
            is AlarmsViewState.Loaded -> {
                listController.showContent()
                binding.btnAcknowledgeAll.setVisible()
                // The button is shown whenever data is loaded but is enabled only if the state
                // allows acknowledging.
                binding.btnAcknowledgeAll.isEnabled = alarmsViewState.isAcknowledgeActive
                (binding.rvList.adapter as? AlarmAdapter)?.submitList(alarmsViewState.data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.apply {
            setHasFixedSize(true)
            // Adds 8 dp spacing between rows, using the decoration from the vehicle list.
            addItemDecoration(VehicleListFragment.ItemSpacingDecoration(dpToPixels(8)))
            layoutManager = LinearLayoutManager(requireContext())
            // Rows call back here for a single acknowledge and for clearing the filter.
            adapter = AlarmAdapter(::onAcknowledgeClicked, ::onFilterClicked)
        }
        (binding.rvList.adapter as? AlarmAdapter)?.apply {
            registerAdapterDataObserver(ScrollToTopObserver(binding.rvList))
        }
        binding.btnAcknowledgeAll.setOnClickListener {
            val alarmsViewModel = viewModel as AlarmsViewModel
            alarmsViewModel.launch {
                // The state is read when the coroutine runs; if it is not Loaded then, nothing is
                // sent. For example, data holding a header and three alarms, one acknowledged and
                // one empty, sends one event id.
                val state = alarmsViewModel.currentState as? AlarmsViewState.Loaded ?: return@launch
                // Only alarms that are neither acknowledged nor without an icon are sent
                val alarmsToAcknowledge = state.data
                    .filterIsInstance<AlarmListItem.AlarmData>()
                    .filter { it.state !is AlarmListItem.AlarmIcon.AcknowledgedIcon && it.state !is AlarmListItem.AlarmIcon.EmptyIcon }
                    .map { it.eventId }
                // Without a session the empty token is passed, and the id list may also be empty.
                val token = SessionHolder.session?.sessionToken ?: ""
                alarmsViewModel.presenter.acknowledgeAlarm(token, alarmsToAcknowledge)
            }
        }
    }

    private fun onAcknowledgeClicked(alarm: AlarmListItem.AlarmData) {
        val alarmsViewModel = viewModel as AlarmsViewModel
        val eventId = alarm.eventId
        // The event id is read before launching, so the coroutine uses only that value.
        alarmsViewModel.launch {
            val token = SessionHolder.session?.sessionToken ?: ""
            alarmsViewModel.presenter.acknowledgeAlarm(token, listOf(eventId))
        }
    }

    // Clears the active filter and reloads the alarms without it
    private fun onFilterClicked() {
        val alarmsViewModel = viewModel as AlarmsViewModel
        // The stored filter is cleared as well as the argument of this load.
        alarmsViewModel.filter = null
        alarmsViewModel.loadAlarms(alarmsViewModel.vehicleId, null)
    }

}

// The code's names for the fields of the list binding
private val FragmentAlarmsBinding.rvList get() = recyclerView
private val FragmentAlarmsBinding.pbLoading get() = loadingProgress
/**
 * The floating action button serves as the acknowledge-all button.
 */
private val FragmentAlarmsBinding.btnAcknowledgeAll get() = fab
