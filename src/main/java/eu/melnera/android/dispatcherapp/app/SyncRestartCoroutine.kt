/*
 * Restarts the data sync by calling start on the owning MoMoDataSync, and turns an expired session
 * token or missing license into a disconnect.
 */
package eu.melnera.android.dispatcherapp.app

import timber.log.Timber
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

class SyncRestartCoroutine(private val outer: MoMoDataSync) {

    suspend fun restart() {
        try {
            Timber.d("DataSync restart call")
            outer.start()
        } catch (e: Throwable) {
            // Other throwables match no branch and are swallowed here, so they do not reach the
            // caller of restart.
            when (e) {
                is SessionTokenExpiredException -> {
                    outer.disconnect()
                }
                is NoLicensedBusinessFunctionException -> {
                    outer.disconnect()
                }
            }
        }
    }
}
