/*
 * Maps TachoStatus to and from its constant name, passing null through both ways; fromName throws
 * on an unknown name.
 */
package app.data.convert

import eu.melnera.android.dispatcherapp.networking.TachoStatus

class TachoStatusConverter {
    fun toName(status: TachoStatus?) = status?.name

    fun fromName(name: String?) = name?.let { TachoStatus.valueOf(it) }
}
