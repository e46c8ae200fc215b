/*
 * Pairs a drawable resource id with the colour resource id used to tint it.
 */
package app.notifications.model

data class Icon(
    val icon: Int,
    val color: Int
)
