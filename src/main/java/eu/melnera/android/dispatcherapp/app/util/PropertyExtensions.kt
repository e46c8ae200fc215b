package eu.melnera.android.dispatcherapp.app.util

import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding

import t.b.c.k

// Returns a factory that inflates the binding with this activity's layout inflater.
fun <T : ViewDataBinding> k.dataBinding(
    inflater: (LayoutInflater) -> T
): () -> T = {
    inflater(
        layoutInflater
    )
}
