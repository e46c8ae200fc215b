/*
 * Runs view model work as coroutines on the main thread under one Job, which onCleared cancels
 * before calling close. executeImpl launches each task and logs any Exception instead of
 * propagating it. Its exclusive flag lets at most one exclusive task run at a time. executeTask
 * and execute only choose that flag.
 */
package eu.melnera.architecture.viewmodel

import android.util.Log
import app.state.base.ViewModelState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class JobViewModel<VS : ViewModelState>(initialState: VS) : BaseViewModel<VS>(initialState), CoroutineScope {

    final override val coroutineContext: CoroutineContext

    val job : Job = Job();

    init {
        // Because every launch starts on Main, the check and set of executing below run before any
        // suspension, with no other coroutine in between.
        coroutineContext = Dispatchers.Main + job
    }

    override fun onCleared() {
        // Cancelling the job cancels every coroutine launched in this scope.
        job.cancel()
        close()
    }

    /**
     * Releases what a subclass holds (subscriptions, channels) when the view model is cleared.
     */
    open fun close() = Unit

    var executing : Boolean = false
    // An exclusive task is skipped while another exclusive task is still running
    fun executeImpl(exclusive : Boolean = true, task : suspend() -> Unit): Job {
        return launch {
            if(exclusive) {
                if (executing) {
                    // If a second exclusive task starts while the first is suspended, for example
                    // on a network call, it returns here at once. Its work is dropped, not queued.
                    return@launch
                }
                executing = true
            }
            try {
                consumeExceptions {
                    task();
                }
            } finally {
                // The flag is reset in finally so that an Error, which consumeExceptions does not
                // catch, cannot leave later exclusive tasks blocked.
                if(exclusive) {
                    executing = false;
                }
            }
        }
    }

    fun executeTask(exclusive : Boolean = true, task : suspend() -> Unit) {
        executeImpl(exclusive, task);
    }

    fun execute(task : suspend() -> Unit) {
        // A non-exclusive task neither checks nor sets the flag, so it runs alongside exclusive
        // ones.
        executeImpl(exclusive = false, task);
    }

    suspend fun consumeExceptions(task : suspend() -> Unit) {
        try {
            task()
        }
        catch(ex: kotlinx.coroutines.CancellationException) {
            // Cancellation, for example from onCleared, lands here and is logged. Like other
            // Exceptions, it is not rethrown to the caller.
            Log.e("", "Job cancelled exception:")
            Log.e("", "", ex)
        }
        catch(ex: Exception) {
            Log.e("", "Unhandled exception in ViewModel:")
            Log.e("", "", ex)
        }
    }

}
