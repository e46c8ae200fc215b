/*
 * Handles toolbar taps by passing reset and save to the fragment's view model, which decides how
 * each one changes the state.
 */
package app.ui.settings.evrefen.actions

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment

class EvreFenMenuListener(
    private val fragment: BaseEvreFenFragment
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_reset -> {
                fragment.viewModel.resetCustomization()
            }
            R.id.action_save -> {
                fragment.viewModel.saveCustomization()
            }
            else -> return false
        }
        // Returning true marks the tap as handled; any other item returns false so it stays
        // unhandled.
        return true
    }
}
