package eu.melnera.android.dispatcherapp.app.ui.dashboard.map

import androidx.fragment.app.Fragment

/**
 * The screen whose exit prompt the back button shows; its activity is moved back on "yes".
 */
interface BackButtonCallback {
    val fragment: Fragment
}
