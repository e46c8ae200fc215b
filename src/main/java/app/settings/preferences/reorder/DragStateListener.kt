/*
 * Lets a view holder react when DragCallback starts or ends a drag.
 */
package app.settings.preferences.reorder

interface DragStateListener {
    fun onDragStart()
    fun onDragEnd()
}
