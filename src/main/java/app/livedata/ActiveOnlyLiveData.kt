package app.livedata

import androidx.annotation.NonNull

/**
 * An extension of SingleShotLiveData that will only deliver values while an observer is active.
 */
class ActiveOnlyLiveData<T>: SingleShotLiveData<T>() {
    override fun setValue(@NonNull value: T) {
        // When hasActiveObservers() is false the value is dropped, not queued for later.
        if (hasActiveObservers()) {
            super.setValue(value)
        }
    }
}
