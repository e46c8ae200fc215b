package app.livedata

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class DistinctObserver<T> internal constructor(private val source: MediatorLiveData<T>) : Observer<T> {

    override fun onChanged(newValue: T) {
        // Equal values are skipped, so an unchanged value never reaches source.setValue.
        if (newValue != source.value) {
            source.value = newValue
        }
    }

}
