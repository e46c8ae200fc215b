/*
 * Shows one driver's tachograph status above a list of driving-time entries, drawn from
 * QuaveRelViewModel states. The view model is created with the driver id from the fragment
 * arguments. render maps Idle to a loading indicator, Empty to an icon and label, and Loaded to
 * the driver header plus list data. Taps on list items are forwarded to the parent fragment's
 * DriverViewModel event bus. An AlarmNavigationEventInstance view event, which
 * loadDriverStateLimits posts on an expired token, drops authentication and opens the
 * session-expired dialog.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.quaverel

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DriverListBaseBinding
import app.driver.times.list.QuaveRelAdapter
import app.driver.times.list.QuaveRelState
import app.driver.times.list.QuaveRelViewModel
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEvent
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.fragmentArgument
import app.ui.util.setGone
import app.ui.util.setVisible
import app.ui.util.showSessionExpiredDialog
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class QuaveRelFragment : BaseFragment<QuaveRelState, QuaveRelViewModel>() {

  private val authViewModel: AuthenticationViewModel by sharedViewModel()

  private val binding by dataBinding<DriverListBaseBinding>(DriverListBaseBinding::bind)
  /**
   * Wraps the list, empty icon, empty label and progress bar, so each render branch switches
   * between loading, empty and content with one call.
   */
  private val listController by viewBound {
    ListController(
        binding.rvList,
        binding.ivEmpty,
        binding.tvEmptyLabel,
        binding.pbLoading
    )
  }

  companion object {
    private const val KEY_DRIVER_ID = "driver_id"
  }

  private val driverId by fragmentArgument<Int>(KEY_DRIVER_ID)

  /**
   * Scoped to the parent fragment, so this fragment must be hosted as a child fragment;
   * requireParentFragment throws otherwise.
   */
  private val driverViewModel by sharedViewModel<DriverViewModel>(from = { requireParentFragment() })

  override fun onViewEvent(event: ViewEvent) {
    super.onViewEvent(event)
    // Other events get only the base-class handling above.
    when (event) {
      is AlarmNavigationEventInstance -> {
        authViewModel.dropAuthentication()
        activity?.showSessionExpiredDialog()
      }
    }
  }

  override fun createViewModel(): QuaveRelViewModel {
    return getViewModel<QuaveRelViewModel> {
      // The driver id from the fragment arguments is passed to the QuaveRelViewModel
      // constructor.
      parametersOf(driverId)
    }
  }

  @Suppress("INACCESSIBLE_TYPE")
  override fun render(viewState: QuaveRelState) {
    when (viewState) {
      QuaveRelState.Idle -> {
        // The driver header is hidden whenever no driver is loaded.
        binding.rootLayout.setGone()
        listController.showLoading()
      }
      is QuaveRelState.Empty -> {
        binding.rootLayout.setGone()
        listController.showEmpty(viewState.icon, viewState.label)
      }
      is QuaveRelState.Loaded -> {
        binding.rootLayout.setVisible()
        listController.showContent()
        val driver = viewState.driver
        binding.tvDriverName.text = driver.name
        binding.tvDriverState.text = driver.tachoStatus
        // A null tachoIcon leaves whatever image was set before in place.
        driver.tachoIcon?.let { binding.ivDriverStateIcon.setImageResource(it) }
        // The list goes to the adapter installed in onViewCreated; the safe cast turns this into a
        // no-op when no QuaveRelAdapter is set.
        val data = viewState.data
        (binding.rvList.adapter as? QuaveRelAdapter)?.submitList(data)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.rvList.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(requireContext())
      // The key and name of each tapped item are wrapped in an AlarmNavigationEvent and pushed to
      // the parent-scoped event bus.
      adapter = QuaveRelAdapter { event ->
        driverViewModel.eventBus.setValue(
            AlarmNavigationEvent(
                event.key,
                event.name
            )
        )
      }
    }
  }

  override fun getLayoutId() = R.layout.fragment_driving_times
}
