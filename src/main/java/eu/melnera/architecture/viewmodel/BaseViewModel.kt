/*
 * Holds a fragment's view state and two event channels. setState caches the state and posts it,
 * and viewStateLiveData relays it through DistinctObserver. A posted event is copied into one
 * ActiveOnlyLiveData or QueuedLiveData per observer, so each observing fragment receives it
 * separately.
 */
package eu.melnera.architecture.viewmodel

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.contract.AppContract
import app.contract.ViewEvent
import app.livedata.ActiveOnlyLiveData
import app.livedata.CachedLiveData
import app.livedata.DistinctObserver
import app.livedata.LiveDataBinder
import app.livedata.QueuedLiveData
import app.livedata.ValueBinder
import app.state.base.ViewModelState
import eu.melnera.architecture.livedata.MutableLiveDataCollectionImpl

abstract class BaseViewModel<VS : ViewModelState>(initialState: VS) : ViewModel() {

    val state = CachedLiveData<VS>()

    init {
        // currentState throws on a null value, so the initial state is set synchronously here
        // rather than posted.
        state.setValue(initialState)
    }

    val currentState: VS
        get() {
            return state.value!!
        }

    // Emits only state changes that differ from the previous value
    val viewStateLiveData: LiveData<VS> =
        MediatorLiveData<VS>().apply {
            addSource(state, DistinctObserver(this))
        }

    /**
     * The factory runs once per observe call, giving each observer its own ActiveOnlyLiveData.
     */
    val mutableViewEvents: ValueBinder<ViewEvent> = MutableLiveDataCollectionImpl<ViewEvent> () { ActiveOnlyLiveData<ViewEvent>() }
    val viewEvents: LiveDataBinder<ViewEvent> = mutableViewEvents
    val mutableQueuedViewEvents: ValueBinder<AppContract> = MutableLiveDataCollectionImpl<AppContract> () { QueuedLiveData<AppContract>() }
    val queuedViewEvents: LiveDataBinder<AppContract> = mutableQueuedViewEvents

    fun postViewEvent(event: ViewEvent) {
        mutableViewEvents.setValue(event)
    }

    fun postQueuedViewEvent(event: AppContract) {
        mutableQueuedViewEvents.setValue(event)
    }

    @CallSuper
    fun setState(value: VS) {
        // The cache answers currentState at once; observers get the value when the post runs.
        state.cachedValue = value
        // postValue may be called from any thread. If several posts happen before the main thread
        // runs, only the last value reaches observers.
        state.postValue(value)
    }
}
