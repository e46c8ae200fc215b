package d.a.a.a.a.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the specified [RecyclerView] back to position 0 whenever a reported change starts at
 * position 0, except for the very first reported change.
 */
class ScrollToTopObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    private var wasInitialChange = true

    /**
     * The first call only clears the flag, even when it starts at position 0. Calls from later
     * changes at other positions leave the list where it is.
     */
    override fun onItemRangeInserted(position: Int, itemCount: Int) {
        // Scroll only for changes at position 0 (the top) that are not the initial change
        if ((!wasInitialChange) && position == 0) {
            recyclerView.scrollToPosition(position)
        }
        // subsequent changes are no longer initial changes
        wasInitialChange = false
    }
}
