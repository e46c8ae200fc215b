package app.viewmodel

import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.JobViewModel
import y.a.b2.m

abstract class BaseViewModel2<VS: ViewModelState> (initialState: VS): JobViewModel<VS>(initialState = initialState) {



    protected val jobs = HashMap<String, m<*>>()

    override fun close() {
        super.close()

        // Each stored job gets b(null); clearing the map stops a second close from repeating it.
        jobs.forEach { it.value.b(null)}
        jobs.clear()
    }

}
