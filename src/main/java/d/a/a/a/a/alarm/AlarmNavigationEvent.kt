/*
 * Immutable view event carrying a name together with its separately formatted form.
 */
package d.a.a.a.a.alarm

import app.contract.ViewEvent

data class AlarmNavigationEvent(val name: String, val nameFormatted: String) : ViewEvent
