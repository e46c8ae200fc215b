/*
 * Forwards clicks on its view to the view model's onSelectAll, passing neither the view nor any
 * state.
 */
package app.ui.messages.contactselection.view

import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.VehicleContactSelectionFragment

class SelectAllClickListener(
    private val fragment: VehicleContactSelectionFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.onSelectAll()
    }
}
