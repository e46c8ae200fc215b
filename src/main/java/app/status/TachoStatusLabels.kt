/*
 * Maps a TachoStatus to a localized label by the enum's position. Positions 0 to 3 give the
 * resting, available, working and driving strings, while null or any other position gives the
 * string resource named empty.
 */
package app.status

import android.content.Context
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.networking.TachoStatus

class TachoStatusLabels(val context: Context) {

    fun getStateLabel(tachoStatus: TachoStatus?): String {
        // Because this matches on ordinal, the labels depend on declaration order in TachoStatus,
        // so reordering that enum changes which label each status gets.
        return when (tachoStatus?.ordinal) {
            0 -> context.getString(R.string.label_econtrol_cd_event_state_resting)
            1 -> context.getString(R.string.label_econtrol_cd_event_state_available)
            2 -> context.getString(R.string.label_econtrol_cd_event_state_working)
            3 -> context.getString(R.string.label_econtrol_cd_event_state_driving)
            else -> context.getString(R.string.empty)
        }
    }
}
