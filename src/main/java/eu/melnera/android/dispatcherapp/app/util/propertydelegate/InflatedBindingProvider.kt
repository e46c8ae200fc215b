/*
 * Builds an activity's binding by passing its layoutInflater to a factory. As a function value it
 * can be given to lazy, which delays inflation until first use.
 */
package eu.melnera.android.dispatcherapp.app.util.propertydelegate

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * Inflates the binding class for the given activity.
 */
class InflatedBindingProvider(
    private val activity: AppCompatActivity,
    private val bindingFactory: (LayoutInflater) -> ViewDataBinding
) : () -> ViewDataBinding {
    override fun invoke() = bindingFactory(activity.layoutInflater)
}
