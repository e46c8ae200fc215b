package dashboard.main

import android.view.MenuItem
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity

/**
 * A [MenuItem.OnMenuItemClickListener] implementation to handle menu item clicks.
 * Pass the [MainActivity] instance to get access to its components and properties.
 */
class MenuItemClickListener(val activity: MainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // The item is not checked, so every item runs the same action.
        activity.menuActions.onMenuItemClicked()
        // The panel closes after the action runs.
        activity.binding.menuPanel.setShown(false)
        // Returning true marks the click as consumed.
        return true
    }
}
