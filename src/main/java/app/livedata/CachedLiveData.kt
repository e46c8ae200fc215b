package app.livedata

import androidx.annotation.NonNull
import s.q.s_2

/**
 * A variant of LiveData that returns a cached value, when one is set, in place of the current value.
 */
class CachedLiveData<T>(): s_2<T>() {


    override fun k(@NonNull value: T) {
        super.k(value)
        // Setting a value clears cachedValue, so later d() calls return the new value again.
        cachedValue = null
    }


    /**
     * Returns the cached value if one is set, otherwise the current live data value.
     */
    override fun d(): T? {
        return if (cachedValue != null) cachedValue else super.d()
    }


    var cachedValue: T? = null


}
