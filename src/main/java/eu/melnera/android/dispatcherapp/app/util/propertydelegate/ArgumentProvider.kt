/*
 * Reads a fragment argument lazily and throws an error naming the key and the fragment class when
 * it is absent.
 */
package eu.melnera.android.dispatcherapp.app.util.propertydelegate

import androidx.fragment.app.Fragment

class ArgumentProvider(private val fragment: Fragment, private val key: String) : () -> Any {
    /**
     * A null stored under the key also counts as absent and throws.
     */
    override fun invoke(): Any = fragment.arguments?.get(key) ?:
        error("No argument with key $key was provided to ${fragment::class.simpleName}.")
}

/** The fragment's argument under [key], read once on first access. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.fragmentArgument(key: String): Lazy<T> = lazy(ArgumentProvider(this, key)) as Lazy<T>
