/*
 * Holds a message template made of a numeric id, a title and its content.
 */
package app.dashboard.models

data class MessageTemplate(
    val id: Int,
    val title: String,
    val content: String,
)
