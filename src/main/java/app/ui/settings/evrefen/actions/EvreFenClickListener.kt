/*
 * Click listener that takes the user back one screen, using the navigation controller of the given
 * settings fragment.
 */
package app.ui.settings.evrefen.actions

import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment

class EvreFenClickListener(
    private val fragment: BaseEvreFenFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp()
    }
}
