package app.network

import v.a.s.d_2

object ErrorPrinter : d_2<Throwable> {
    /**
     * Prints only the message to standard error. A null throwable or a null message prints
     * nothing.
     */
    override fun accept(e: Throwable?) {
        e?.message?.let { System.err.println(it) }
    }
}
