package app.livedata

import androidx.annotation.NonNull
import java.util.concurrent.atomic.AtomicBoolean
import s.q.m
import s.q.s_2
import s.q.t_2

/**
 * A variant of LiveData that delivers each set value only once, to a single observer.
 */
open class SingleShotLiveData<T>(): s_2<T>() {

    override fun f(@NonNull owner: m, @NonNull observer: t_2<in T>) {

        // Only one observer at a time; a second f call throws until j removes the first.
        if (this.observer != null) {
            throw IllegalStateException("SingleShotLiveData may only have a single observer")
        }

        this.observer = observer
        val wrapper: t_2<T> = object : t_2<T> {

            override fun d(t: T) {
                // compareAndSet lets each set value through once; a repeat dispatch finds pending
                // false and is skipped.
                if (pending.compareAndSet(true, false)) {
                    observer.d(t)
                }
            }

        }
        wrappedObserver = wrapper
        super.f(owner, wrapper)
    }

    override fun j(@NonNull observer: t_2<in T>) {
        val equals = wrappedObserver
        // Accepts the caller's observer or its wrapper, since super holds the wrapper.
        if (observer === this.observer || observer === equals) {
            if (equals != null) {
                super.j(equals)
            }
            this.observer = null
            wrappedObserver = null

        }
    }

    override fun k(@NonNull value: T) {
        pending.set(true)
        super.k(value)

    }


    private val pending: AtomicBoolean = AtomicBoolean(false)

    var observer: t_2<in T>? = null
        private set
    private var wrappedObserver: t_2<in T>? = null
}
