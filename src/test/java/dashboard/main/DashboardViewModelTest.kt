/*
 * Checks that DashboardViewModel's state starts at Idle(true, true), passes on a new state once,
 * skips an equal repeat, and keeps currentState in step.
 */
package dashboard.main

import androidx.lifecycle.Observer
import eu.melnera.android.dispatcherapp.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

@RunWith(HostRunner::class)
class DashboardViewModelTest {

    /** MainActivity sets toolbar and drawer per destination through setState. */
    @Test
    fun setStateReachesObserversOncePerChange() {
        val viewModel = DashboardViewModel()
        val seen = mutableListOf<DashboardState>()
        viewModel.viewStateLiveData.observeForever(Observer { seen += it })
        viewModel.setState(DashboardState.Idle(isToolbarDisplayed = false, isDrawerEnabled = true))
        // An equal second state must not reach the observer again.
        viewModel.setState(DashboardState.Idle(isToolbarDisplayed = false, isDrawerEnabled = true))
        // Lets any value posted to the main thread arrive before the assertions.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DashboardState.Idle(true, true), DashboardState.Idle(false, true)), seen)
        assertEquals(DashboardState.Idle(false, true), viewModel.currentState)
    }
}
