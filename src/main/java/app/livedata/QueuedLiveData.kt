package app.livedata

import android.os.Handler
import android.os.Looper
import androidx.annotation.NonNull
import java.util.LinkedList
import java.util.Queue

/**
 * A [SingleShotLiveData] that tries to notify the active observer with
 * each set value. When there is no active observer or the queue is not empty, the value is stored in a [Queue]
 * and then delivered once the observer is resumed.
 */
class QueuedLiveData<T>(): SingleShotLiveData<T>() {

    private val handler: Handler = Handler(Looper.getMainLooper())
    private val queue: Queue<T> = LinkedList()

    override fun onActive() {

        //process all queued values
        var value: T? = queue.poll()

        // Drains the whole queue in order each time onActive() runs; poll returns null once it is empty.
        while (value != null) {

            super.setValue(value)

            value = queue.poll()
        }
    }

    override fun setValue(@NonNull newValue: T) {

        // While any values are still queued, new ones join the queue, so delivery keeps the order
        // they were set.
        if (hasActiveObservers() && queue.isEmpty()) {

            super.setValue(newValue)

        }
        else {

            queue.add(newValue)
        }
    }
}
