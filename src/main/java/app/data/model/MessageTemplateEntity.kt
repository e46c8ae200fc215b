/*
 * Holds a template's Int id, title and content, none of them nullable.
 */
package app.data.model

data class MessageTemplateEntity(
    val id: Int,
    val title: String,
    val content: String
)
