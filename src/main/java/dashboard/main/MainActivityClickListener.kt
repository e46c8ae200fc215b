/*
 * Forwards every click, whichever view it comes from, to the activity's viewModel.onViewClicked().
 */
package dashboard.main

import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity

class MainActivityClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.viewModel.onViewClicked()
    }
}
