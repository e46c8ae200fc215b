package eu.melnera.android.dispatcherapp.app.ui.messages.rentevan

import android.view.View
import eu.melnera.android.dispatcherapp.databinding.FragmentRenteVanBinding

/**
 * Lets the dataBinding delegate bind this fragment's layout.
 */
internal object RenteVanFragmentBindingFactory : (View) -> FragmentRenteVanBinding {
    override fun invoke(view: View) = FragmentRenteVanBinding.bind(view)
}
