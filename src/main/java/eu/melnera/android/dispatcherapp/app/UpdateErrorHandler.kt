package eu.melnera.android.dispatcherapp.app

import d0.a.a_2

class UpdateErrorHandler() {

    /**
     * Errors are only passed on to a_2.d.d, never rethrown or retried.
     */
    suspend operator fun invoke(error: Throwable) {
        a_2.d.d(error)
    }
}
