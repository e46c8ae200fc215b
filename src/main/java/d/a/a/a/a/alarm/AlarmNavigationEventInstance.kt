/*
 * Singleton view event that carries no data, for signalling without parameters.
 */
package d.a.a.a.a.alarm

import app.contract.ViewEvent

object AlarmNavigationEventInstance : ViewEvent
