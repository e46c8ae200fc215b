/*
 * Plain value holder for a template's title, content and numeric id.
 */
package app.ui.messagetemplate.state

data class MessageTemplateData(
    val title: String,
    val content: String,
    val id: Int
)
