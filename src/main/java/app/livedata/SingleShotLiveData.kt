/*
 * Wraps the single registered observer so each value given to setValue reaches it at most once:
 * setValue raises a pending flag, and the wrapper clears that flag atomically before forwarding
 * the value.
 */
package app.livedata

import androidx.annotation.NonNull
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A variant of LiveData that delivers each set value only once, to a single observer.
 */
open class SingleShotLiveData<T>(): MutableLiveData<T>() {

    override fun observe(@NonNull owner: LifecycleOwner, @NonNull observer: Observer<in T>) {

        // Only one observer at a time; a second observe call throws until removeObserver removes the first.
        if (this.observer != null) {
            throw IllegalStateException("SingleShotLiveData may only have a single observer")
        }

        this.observer = observer
        val wrapper: Observer<T> = object : Observer<T> {

            override fun onChanged(t: T) {
                // compareAndSet lets only the first onChanged after a setValue through; when
                // LiveData redelivers the same value on re-activation, pending is already false
                // and the call is skipped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }

        }
        wrappedObserver = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(@NonNull observer: Observer<in T>) {
        val equals = wrappedObserver
        // Accepts either the original observer or its wrapper; clearing both fields lets a later
        // observe call register again without throwing.
        if (observer === this.observer || observer === equals) {
            if (equals != null) {
                super.removeObserver(equals)
            }
            this.observer = null
            wrappedObserver = null

        }
    }

    override fun setValue(@NonNull value: T) {
        // The flag is raised before super.setValue dispatches, so the wrapper sees true during
        // that same delivery.
        pending.set(true)
        super.setValue(value)

    }


    /**
     * Shared by every delivery; an AtomicBoolean makes the check and reset one step.
     */
    private val pending: AtomicBoolean = AtomicBoolean(false)

    var observer: Observer<in T>? = null
        private set
    private var wrappedObserver: Observer<in T>? = null
}
