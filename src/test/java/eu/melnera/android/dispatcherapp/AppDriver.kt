package eu.melnera.android.dispatcherapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputLayout
import androidx.test.core.app.ApplicationProvider
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.FleetServer

/**
 * Drives the program from its start like a user: the fleet-server stand-in runs on this machine,
 * the app's server-address settings point at it (as the server settings screen writes them), and
 * MainActivity is launched from the manifest.
 */
class AppDriver(val fleet: FleetServer = FleetServer().start()) {
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()

    init {
        val preferences = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext())
        preferences.edit()
            .putString("WEMAPI_SERVER_ADDRESS", fleet.apiAddress).putString("WEMAPI1_SERVER_ADDRESS", fleet.apiAddress)
            .putString("WEBSOCKET_SERVER_ADDRESS", fleet.hubAddress).putString("WEBSOCKET1_SERVER_ADDRESS", fleet.hubAddress)
            .commit()
    }

    fun launch(): AppDriver = apply {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
    }

    /** Runs the main looper until [done] holds, letting the app's background work (network, database) finish. */
    fun settle(timeoutMs: Long = 500, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return done()
    }

    fun login(user: String = "anna/acme", password: String = "anna-2024", remember: Boolean = false) {
        val root = activity.window.decorView
        root.findViewById<TextInputLayout>(R.id.usernameLayout).editText!!.setText(user)
        root.findViewById<TextInputLayout>(R.id.passwordLayout).editText!!.setText(password)
        views<CheckBox>().first().isChecked = remember
        root.findViewById<View>(R.id.loginButton).performClick()
    }

    /** The views of type [T] on the screen, in layout order. */
    inline fun <reified T : View> views(): List<T> = allViews().filterIsInstance<T>()

    fun allViews(view: View = activity.window.decorView): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()

    fun destination(): Int? = activity.findNavControllerOrNull()?.currentDestination?.id

    /** The texts a user sees on the screen. */
    fun texts(view: View = activity.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && !view.text.isNullOrBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun screenshot(file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Stops the stand-in and drops the signed-in session, which outlives the application in the test's process. */
    fun close() {
        fleet.shutdown()
        d.a.a.a.a.session.SessionHolder.session = null
    }

    /** A finger's tap on the middle of [view], dispatched from the window, so the view that lies under it takes it. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        settle(200)
    }
}

private fun MainActivity.findNavControllerOrNull() =
    runCatching { androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment) }.getOrNull()
