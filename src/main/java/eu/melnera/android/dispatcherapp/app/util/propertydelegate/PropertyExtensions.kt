package eu.melnera.android.dispatcherapp.app.util.propertydelegate

import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding

import androidx.appcompat.app.AppCompatActivity

// The binding, inflated with this activity's layout inflater on first access.
fun <T : ViewDataBinding> AppCompatActivity.dataBinding(
    inflater: (LayoutInflater) -> T
): Lazy<T> = lazy {
    inflater(
        layoutInflater
    )
}
