/*
 * Tachograph activities, each carrying an integer attribute value from 0 for RESTING to 3 for
 * DRIVING.
 */
package eu.melnera.android.dispatcherapp.networking

enum class TachoStatus(val attrValue: Int) {
    RESTING(0),
    AVAILABLE(1),
    WORKING(2),
    DRIVING(3);

    companion object {
        /**
         * Searches linearly, so a null argument or an unmatched value such as 4 returns null.
         */
        fun fromAttrValue(integer: Int?): TachoStatus? {
            for (v in values()) {
                if (integer != null && v.attrValue == integer) {
                    return v
                }
            }
            return null
        }
    }
}
