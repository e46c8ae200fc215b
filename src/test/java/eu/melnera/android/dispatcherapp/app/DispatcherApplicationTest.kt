package eu.melnera.android.dispatcherapp.app

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import eu.melnera.android.dispatcherapp.HostRunner
import timber.log.Timber

@RunWith(HostRunner::class)
class DispatcherApplicationTest {

    @Test
    fun startSetsUpKoinChannelRxHandlerAndTimber() {
        val app = ApplicationProvider.getApplicationContext<DispatcherApplication>()

        assertNotNull(GlobalContext.getOrNull())
        val channel = app.getSystemService(NotificationManager::class.java)
            .getNotificationChannel("dispatcher_notifications")
        assertEquals("Fleet notifications", channel.name)
        assertSame(DispatcherApplication.RxErrorHandler, RxJavaPlugins.getErrorHandler())
        assertEquals(1, Timber.treeCount())
    }
}
