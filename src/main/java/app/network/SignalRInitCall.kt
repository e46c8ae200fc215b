/*
 * Callable that, each time call runs, invokes the Init_v3 hub method on the data source's
 * connection with the stored init request and returns a Single of RegisterUserResult. Error
 * messages are printed through ErrorPrinter.
 */
package app.network

import eu.melnera.android.dispatcherapp.networking.SignalRDataSource
import eu.melnera.android.dispatcherapp.networking.model.RegisterUserResult
import eu.melnera.android.dispatcherapp.networking.websocket.model.InitRequest
import io.reactivex.Single
import java.util.concurrent.Callable

class SignalRInitCall(
    val dataSource: SignalRDataSource,
    val request: InitRequest
) : Callable<Single<RegisterUserResult>> {
    override fun call(): Single<RegisterUserResult> {
        // doOnError only logs the error, which still reaches subscribers of the Single.
        return dataSource.connection.invoke(
            RegisterUserResult::class.java,
            "Init_v3",
            request
        ).doOnError(ErrorPrinter)
    }
}
