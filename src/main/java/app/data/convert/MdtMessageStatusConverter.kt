/*
 * Turns an MDTMessageStatus into its enum constant name; no reverse mapping exists here.
 */
package app.data.convert

import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

class MdtMessageStatusConverter {
    fun fromStatus(status: MDTMessageStatus): String = status.name
}
