/*
 * View event that carries a single text string and nothing else.
 */
package app.alarm.notification

import app.contract.ViewEvent

class TextPushData(val text: String) : ViewEvent
