package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType

/**
 * As a data class, equality compares both key and type, so a shared key alone is not enough.
 */
data class EvreFenItem(
    val key: String,
    val type: EvreFenItemType,
)

/** The item's name as the customization screens call it: its key. */
val EvreFenItem.name: String get() = key
