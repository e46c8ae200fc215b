package eu.melnera.android.dispatcherapp

import android.app.Activity
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/**
 * The start command (see README): runs the program in Robolectric from its manifest,
 * `DispatcherApplication` and then the launcher activity, prints the texts on the screen and saves
 * a screenshot to target/start/screen.png. Not a test: surefire runs it only when named.
 */
@RunWith(HostRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
        val activityClass = launcher?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (activityClass == null) {
            println("Launcher activity $launcher is not in the build yet.")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(activityClass as Class<Activity>).setup().get()
        ShadowLooper.idleMainLooper()
        show(activity)
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.simpleName}:")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/screen.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
