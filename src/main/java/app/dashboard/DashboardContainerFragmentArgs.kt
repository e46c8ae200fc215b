/*
 * Holds the arguments of the dashboard container destination, a single selected-tab index. It
 * converts them to and from a Bundle, and toBundle and fromBundle use the same key and the same
 * default of 0.
 */
package app.dashboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class DashboardContainerFragmentArgs(
        val selectedTab: Int = 0
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("selected_tab", selectedTab)
    }

    @Suppress("unused")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardContainerFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel its contents
            // with this app's classes.
            bundle.classLoader = DashboardContainerFragmentArgs::class.java.classLoader
            val __selectedTab : Int
            // A missing key gives tab 0, the same as the constructor default.
            if (bundle.containsKey("selected_tab")) {
                __selectedTab = bundle.getInt("selected_tab")
            } else {
                __selectedTab = 0
            }
            return DashboardContainerFragmentArgs(__selectedTab)
        }
    }
}
