package app.ui.messagetemplate.state

import app.dashboard.models.MessageTemplate
import app.data.model.MessageTemplateEntity

// The conversions between the template screens' data, the model and the stored entity; ids pass
// through unchanged (0 for a new template, which the DAO's insert numbers).

fun MessageTemplateData.toMessageTemplate(): MessageTemplate = MessageTemplate(id, title, content)

fun MessageTemplate.toMessageTemplateEntity(): MessageTemplateEntity = MessageTemplateEntity(id, title, content)

fun MessageTemplate.toMessageTemplateData(): MessageTemplateData = MessageTemplateData(title, content, id)
