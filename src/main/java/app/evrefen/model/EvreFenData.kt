/*
 * Holds one display row: its item key, localized label and item type name.
 */
package app.evrefen.model

data class EvreFenData(
    val key: String,
    val name: String,
    val type: String
)
