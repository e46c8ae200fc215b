package app.livedata

import s.q.q_2
import s.q.t_2

class DistinctObserver<T> internal constructor(private val source: q_2<T>) : t_2<T> {

    override fun d(newValue: T) {
        // Equal values are skipped, so an unchanged value never reaches source.k.
        if (newValue != source.d()) {
            source.k(newValue)
        }
    }

}
