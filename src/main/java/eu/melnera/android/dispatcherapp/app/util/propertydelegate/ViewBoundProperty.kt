/*
 * Holds a value tied to the fragment's view. The first read while a view exists runs the
 * initializer and caches the result. Destroying that view drops the value, so a read on the next
 * view runs the initializer again.
 */
package eu.melnera.android.dispatcherapp.app.util.propertydelegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.reflect.KProperty

/**
 * Delegated property that lazily creates a value and drops it when the fragment's view is destroyed.
 */
class ViewBoundProperty<T>(
    private val fragment: Fragment,
    private val initializer: () -> T
) {
    private var value: T? = null

    init {
        // Like the data binding delegate, this must be created before onCreate, or the hook that
        // clears the value on view destruction is never installed.
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            // View has been destroyed, remove reference to value.
                            value = null
                        }
                    })
                }
            }
        })
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A null from the initializer is not cached, so each read calls the initializer again
        // until it returns a non-null value.
        value?.let { return it }

        // This throws when no view exists. The state check below rejects only a DESTROYED view
        // lifecycle.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        return if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            initializer().also {
                value = it
            }
        } else {
            error("ViewBoundProperty value is accessed outside the view lifecycle.")
        }
    }
}

fun <T> Fragment.viewBound(initializer: () -> T) = ViewBoundProperty(this, initializer)
