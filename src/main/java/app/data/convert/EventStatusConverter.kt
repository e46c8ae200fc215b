/*
 * Maps EventStatus to its ordinal Int and back; fromOrdinal throws when the index is outside the
 * enum's range.
 */
package app.data.convert

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

class EventStatusConverter {
        fun toOrdinal(status: EventStatus) = status.ordinal

        fun fromOrdinal(index: Int) = EventStatus.values()[index]
}
