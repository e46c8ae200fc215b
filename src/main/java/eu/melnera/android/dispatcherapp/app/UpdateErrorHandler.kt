/*
 * Handles update errors by logging the throwable at error level with Timber.
 */
package eu.melnera.android.dispatcherapp.app

import timber.log.Timber

class UpdateErrorHandler() {

    suspend operator fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
