package eu.melnera.android.dispatcherapp.app

import d0.a.a_2
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException

class SyncRestartCoroutine(private val outer: SyncRestartHandler) {

    suspend fun restart() {
        try {
            a_2.d.a("DataSync restart call")
            outer.sync.start()
        } catch (e: Throwable) {
            // Only an expired session token or an unlicensed business function leads to a
            // disconnect; every other failure from start() ends here silently.
            when (e) {
                is SessionTokenExpiredException -> {
                    outer.sync.disconnect()
                }
                is NoLicensedBusinessFunctionException -> {
                    outer.sync.disconnect()
                }
            }
        }
    }
}
