/*
 * Caches a fragment's data binding, built from the current view on first read. Each time a view
 * lifecycle is destroyed the binding is cleared, so every new view gets a fresh binding.
 */
package eu.melnera.android.dispatcherapp.app.util.propertydelegate

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

class FragmentDataBindingProperty<T : ViewDataBinding>(
    private val fragment: Fragment,
    private val bindingFactory: (View) -> T
) {
    private var binding: T? = null

    init {
        // This registers in init, so the delegate must exist before the fragment's onCreate for
        // the hook to run.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Observing with the fragment as owner keeps this subscription for the fragment's
                // whole life. Each recreated view therefore gets its own onDestroy hook.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }

        // viewLifecycleOwner throws when the fragment currently has no view, so a read before
        // onCreateView fails here.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Every state except DESTROYED ranks at or above INITIALIZED, so only a destroyed view
        // lifecycle is rejected.
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            bindingFactory(thisRef.requireView()).also {
                binding = it
            }
        } else {
            error("Trying to access the data binding property outside of the view lifecycle.")
        }
    }
}

fun <T : ViewDataBinding> Fragment.dataBinding(bindingFactory: (View) -> T) = FragmentDataBindingProperty(this, bindingFactory)
