/*
 * Base activity that creates its view model in onCreate, then observes that view model's state and
 * event streams against its own lifecycle, passing each non-null state to renderState and each
 * non-null event to onEvent.
 */
package app.base

import android.os.Bundle
import app.contract.ViewEvent
import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.BaseViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

abstract class BaseActivity<VS : ViewModelState, VM : BaseViewModel<VS>> : AppCompatActivity() {

    /**
     * Assigned in onCreate from createViewModel; because it is lateinit, reading it before that
     * throws instead of returning null.
     */
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        viewModel.viewStateLiveData.observe(this, Observer { state ->
            if (state != null) {
                renderState(state)
            }
        })

        viewModel.viewEvents.observe(this, Observer { event ->
            if (event != null) {
                onEvent(event)
            }
        })
    }

    abstract fun createViewModel(): VM
    abstract fun renderState(viewState: VS)

    /**
     * Does nothing by default, so events are dropped unless a subclass overrides this.
     */
    open fun onEvent(event: ViewEvent) = Unit
}
