/*
 * Maps the TachoStatus values RESTING, AVAILABLE, WORKING and DRIVING to matching white
 * driver-state drawables. With no else branch, any further TachoStatus value must be added here
 * for this expression to compile.
 */
package app.ui.vehiclelist.display

import androidx.annotation.DrawableRes
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import javax.inject.Inject

class TachoStatusIconFormatter @Inject constructor() {

    @DrawableRes
    fun getTachoStatusIcon(status: TachoStatus) = when (status) {
        TachoStatus.RESTING -> R.drawable.ic_driver_state_resting_white
        TachoStatus.AVAILABLE -> R.drawable.ic_driver_state_available_white
        TachoStatus.WORKING -> R.drawable.ic_driver_state_working_white
        TachoStatus.DRIVING -> R.drawable.ic_driver_state_driving_white
    }

}
