/*
 * Marker view event that carries no data of its own.
 */
package app.alarm.notification

import app.contract.ViewEvent

class EmptyPushData : ViewEvent
