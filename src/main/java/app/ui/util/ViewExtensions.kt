package app.ui.util

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import eu.melnera.android.dispatcherapp.R

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.visible() = setVisible()

fun View.gone() = setGone()

/** Density-independent pixels to pixels of the device's screen. */
fun Int.dpToPixelsFloat(): Float = this * Resources.getSystem().displayMetrics.density

fun dpToPixels(dp: Int): Int = dp.dpToPixelsFloat().toInt()

/** The colour with its alpha channel replaced (0–255). */
fun Int.withAlpha(alpha: Int): Int = ColorUtils.setAlphaComponent(this, alpha)

fun Context.showToastResource(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
}

/** Tells the user that the session ended; the caller has already dropped the authentication. */
fun Activity.showSessionExpiredDialog() {
    AlertDialog.Builder(this)
        .setMessage(R.string.error_session_token_expired)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/**
 * The change names of a partial rebind's payloads, merged: updates that arrive before one layout
 * pass leave one set each.
 */
fun List<Any>.changeNames(): Set<String> = filterIsInstance<Set<*>>().flatMap { it }.filterIsInstance<String>().toSet()
