package d.a.a.a.a.view

import androidx.lifecycle.Observer

/**
 * A simple observer that passes each observed item into its [onChange] function, along with
 * its current index.
 *
 * @property onChange A function that will be invoked each time a new object is observed. Its
 * first parameter will contain the item's index (0-based), and the second contains the item itself.
 */
class IndexedObserver<T>(private val onChange: (Int, T) -> Unit): Observer<T> {

    /**
     * Counts calls on this instance and is never reset, so the first item gets 0.
     */
    private var index = 0

    override fun onChanged(item: T) {
        onChange(index, item)
        // Incremented after the callback so the callback sees the 0-based index.
        index++
    }
}
