package eu.melnera.android.dispatcherapp

import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import timber.log.Timber

/**
 * The start command (see README): runs the program in Robolectric from its manifest,
 * `DispatcherApplication` and then `MainActivity`, against the fleet-server stand-in on this
 * machine; prints the texts on the screen and saves screenshots to target/start/ — the login
 * screen, then the screen after signing in as the stand-in's first user. Not a test: surefire
 * runs it only when named.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
class ProgramStart {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${app.javaClass.name}")
        println("Koin started: ${GlobalContext.getOrNull() != null}")
        app.getSystemService(NotificationManager::class.java).notificationChannels
            .forEach { println("Notification channel: ${it.id} (${it.name})") }
        println("Rx error handler: ${RxJavaPlugins.getErrorHandler()?.javaClass?.name}")
        println("Timber trees: ${Timber.forest().map { it.javaClass.simpleName }}")

        val driver = AppDriver()
        println("Fleet server stand-in: ${driver.fleet.apiAddress} and ${driver.fleet.hubAddress}")
        driver.launch()
        show(driver, "login")
        driver.login()
        driver.settle(15_000) { driver.destination() == R.id.dashboardContainerFragment }
        driver.settle(2_000)
        show(driver, "after-login")
        driver.close()
    }

    private fun show(driver: AppDriver, name: String) {
        println("Screen ($name):")
        driver.texts().forEach { println("  $it") }
        println("Screenshot: ${driver.screenshot(File("target/start/$name.png")).absolutePath}")
    }
}
