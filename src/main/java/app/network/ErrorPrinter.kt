package app.network

import io.reactivex.functions.Consumer

object ErrorPrinter : Consumer<Throwable> {
    /**
     * Prints only the message to standard error. A null throwable or a null message prints
     * nothing.
     */
    override fun accept(e: Throwable?) {
        e?.message?.let { System.err.println(it) }
    }
}
