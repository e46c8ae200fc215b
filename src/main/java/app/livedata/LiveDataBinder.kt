package app.livedata

import s.q.m
import s.q.t_2

/**
 * Observing side only; ValueBinder adds setValue for writers.
 */
interface LiveDataBinder<T> {
    fun observe(owner: m, observer: t_2<T>)
}
