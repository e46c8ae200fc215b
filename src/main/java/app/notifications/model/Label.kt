/*
 * Holds a notification's label text with the colour resource id used to tint it.
 */
package app.notifications.model

data class Label(
    val text: String,
    val color: Int
)
