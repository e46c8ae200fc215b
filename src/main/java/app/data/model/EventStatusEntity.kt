/*
 * Pairs an EventStatus with an Int count, as a plain value holder.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class EventStatusEntity(
    val status: EventStatus,
    val count: Int
)
