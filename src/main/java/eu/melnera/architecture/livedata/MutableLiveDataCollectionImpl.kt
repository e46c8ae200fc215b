/*
 * Fans one value out to a separate LiveData per observer. observe makes a fresh LiveData from
 * factory, and setValue writes to every entry still in the set.
 */
package eu.melnera.architecture.livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.livedata.ValueBinder

class MutableLiveDataCollectionImpl<T>(val factory: () -> MutableLiveData<T>) : ValueBinder<T> {

    inner class LiveDataRemover(val liveData: MutableLiveData<T>) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Without this removal, the set would keep the LiveData of destroyed owners. An owner
            // that observes twice has two entries.
            liveDataSet.remove(liveData)
        }

    }

    val liveDataSet = mutableSetOf<MutableLiveData<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        val liveData = factory.invoke()
        liveDataSet.add(liveData)
        val remover = LiveDataRemover(liveData)
        owner.lifecycle.addObserver(remover)
        liveData.observe(owner, observer)
    }

    /**
     * With no observers registered, the value reaches no one and is not kept for later observers.
     */
    override fun setValue(value: T) {
        for(liveData in liveDataSet) {
            liveData.value = value
        }
    }

}
