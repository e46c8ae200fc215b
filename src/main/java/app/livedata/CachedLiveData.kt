package app.livedata

import androidx.annotation.NonNull
import androidx.lifecycle.MutableLiveData

/**
 * A variant of LiveData that returns a cached value, when one is set, in place of the current value.
 */
class CachedLiveData<T>(): MutableLiveData<T>() {


    override fun setValue(@NonNull value: T) {
        super.setValue(value)
        // Setting a value clears cachedValue, so later getValue() calls return the new value again.
        cachedValue = null
    }


    /**
     * Returns the cached value if one is set, otherwise the current live data value.
     */
    override fun getValue(): T? {
        return if (cachedValue != null) cachedValue else super.getValue()
    }


    var cachedValue: T? = null


}
