package eu.melnera.android.dispatcherapp.app.ui.messages.rentevan

import android.view.View
import app.databinding.ConversationListBindingBase

/**
 * Lets the dataBinding delegate bind this fragment's layout.
 */
internal object RenteVanFragmentBindingFactory : (View) -> ConversationListBindingBase {
    override fun invoke(view: View) = ConversationListBindingBase.bind(view)
}
