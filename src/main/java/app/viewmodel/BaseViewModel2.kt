package app.viewmodel

import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.JobViewModel
import kotlinx.coroutines.channels.ReceiveChannel

abstract class BaseViewModel2<VS: ViewModelState> (initialState: VS): JobViewModel<VS>(initialState = initialState) {



    protected val jobs = HashMap<String, ReceiveChannel<*>>()

    override fun close() {
        super.close()

        // Each stored job gets cancel(null); clearing the map stops a second close from repeating it.
        jobs.forEach { it.value.cancel(null)}
        jobs.clear()
    }

}
