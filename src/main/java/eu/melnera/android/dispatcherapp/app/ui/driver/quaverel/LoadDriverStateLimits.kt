/*
 * Fetches driver state limits with the current session token and stores them on the view model,
 * then applies the current driver again if one is set. An expired token becomes a view event, and
 * any other failure falls back to the Empty state.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.quaverel

import app.driver.times.list.QuaveRelState
import app.driver.times.list.QuaveRelViewModel
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

suspend fun loadDriverStateLimits(viewModel: QuaveRelViewModel) {
    try {
        viewModel.stateLimits = viewModel.presenter.getDriverStateLimits(SessionHolder.session?.sessionToken ?: "")
        viewModel.driver?.let { viewModel.applyDriver(it) }
    } catch (err: SessionTokenExpiredException) {
        // QuaveRelFragment handles this event by dropping authentication and showing the
        // session-expired dialog; this catch must stay ahead of the generic one.
        viewModel.postViewEvent(AlarmNavigationEventInstance)
    } catch (err: Exception) {
        // The view model's disposable is disposed only if one exists.
        viewModel.disposable?.dispose()
        viewModel.setState(QuaveRelState.Empty(R.drawable.ic_tachograph, R.string.driver_times_empty))
    }
}
