/*
 * Gives each fragment a view model made in onCreate, inflates the layout from getLayoutId, and
 * routes the view model's output. Events and queued events go to onViewEvent for the fragment's
 * whole lifetime, while states go to render only while a view exists. Subclasses that override the
 * @CallSuper hooks must call super.
 */
package eu.melnera.architecture.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.contract.ViewEvent
import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.BaseViewModel

abstract class BaseFragment<VS : ViewModelState, VM : BaseViewModel<out VS>> : Fragment() {

    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        // The fragment itself is the owner, so events still arrive between onDestroyView and a
        // recreated view. Each observe call on these binders gets its own LiveData.
        viewModel.viewEvents.observe(this, Observer { it?.let { onViewEvent(it) } })
        viewModel.queuedViewEvents.observe(this, Observer { it?.let { onViewEvent(it) } })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The owner is viewLifecycleOwner, so each recreated view gets a fresh observer and the
        // old one is dropped. Null states are skipped.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, Observer { it?.let { render(it) } })
    }

    abstract fun render(viewState: VS)

    @CallSuper
    open fun onViewEvent(event: ViewEvent) {
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // This runs after super.onDestroyView, so subclasses should not use the view here.
        onViewDestroyed()
    }

    @CallSuper
    open fun onViewDestroyed() {
    }
}
