package app.ui.messagetemplate.state

import app.contract.ViewEvent

/**
 * Singleton view event that carries no data of its own.
 */
object MessageTemplateDefault : ViewEvent
