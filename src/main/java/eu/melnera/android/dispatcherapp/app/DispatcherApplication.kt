/*
 * Sets up process-wide services once at app start. It gives StateHolder its initial state, plants
 * a debug Timber tree, sends otherwise unhandled RxJava errors to a logging handler, and turns on
 * Crashlytics collection. It then starts Koin with the descriptor modules and, on Android O and
 * later, registers the app's notification channel.
 */
package eu.melnera.android.dispatcherapp.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.descriptors.DescriptorHolder
import d.a.a.a.a.handlers.DefaultEventHandler
import app.state.holder.StateHolder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.melnera.android.dispatcherapp.R
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import androidx.multidex.MultiDexApplication
import androidx.core.content.ContextCompat
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

class DispatcherApplication : MultiDexApplication() {

    override fun onCreate() {

        super.onCreate()

        // Assigns StateHolder's lateinit state before the rest of setup runs.
        StateHolder.setState(DefaultEventHandler)

        Timber.plant(Timber.DebugTree())

        // Without a handler, RxJava passes undeliverable errors to the thread's uncaught exception
        // handler, which can end the process; RxErrorHandler only logs them.
        RxJavaPlugins.setErrorHandler(RxErrorHandler)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Koin may be started only once per process, and a second startKoin call throws, so this
        // call must stay in Application.onCreate.
        startKoin {

            // log using Android Log
            androidLogger(Level.INFO)

            // use the Android context given there
            androidContext(androidContext = this@DispatcherApplication)

            // module list
            modules(listOf(

                DescriptorHolder.optionalStringDescriptor,
                DescriptorHolder.optionalLabelDescriptor,
                DescriptorHolder.requiredLabelDescriptor,
                DescriptorHolder.optionalTimestampDescriptor,
                DescriptorHolder.optionalNumberDescriptor,
                DescriptorHolder.optionalFlagDescriptor,
                DescriptorHolder.requiredStringDescriptor,
                DescriptorHolder.optionalCountDescriptor

            ))

        }


        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val name = getString(R.string.app_notification_channel_name)

            val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
            // Notifications must be posted with this same id; creating a channel again with an
            // existing id leaves the importance it already has unchanged.
            val channel = NotificationChannel(getString(R.string.app_notification_channel_id), name, importance)

            // Register the channel with the system
            val notificationManager: NotificationManager? = ContextCompat.getSystemService(this, NotificationManager::class.java)
            // getSystemService can return null, and then no channel is created.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Logs each throwable it receives and does not rethrow it, so errors routed here are only
     * written to the log.
     */
    object RxErrorHandler : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            Timber.e(error, "Error caught by RxJavaPlugin")
        }
    }

}
