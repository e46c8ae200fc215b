package app.base

import android.os.Bundle
import app.contract.ViewEvent
import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.BaseViewModel
import s.b.c.k
import s.q.t_2

abstract class BaseActivity<VS : ViewModelState, VM : BaseViewModel<VS>> : k() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the observers below are attached, because they read viewModel.
        viewModel = createViewModel()
        // Null states and null events are dropped, so renderState and onEvent never receive null.
        viewModel.viewStateLiveData.f(this, t_2 { state ->
            if (state != null) {
                renderState(state)
            }
        })

        viewModel.viewEvents.a(this, t_2 { event ->
            if (event != null) {
                onEvent(event)
            }
        })
    }

    abstract fun createViewModel(): VM
    abstract fun renderState(viewState: VS)

    /**
     * Events are ignored by default, so subclasses override this to handle them.
     */
    open fun onEvent(event: ViewEvent) = Unit
}
