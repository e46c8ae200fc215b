/*
 * Wraps ConversationListBindingBase.bind as a (View) -> binding function object that the
 * fragment's dataBinding delegate can take.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.conversations

import android.view.View
import app.databinding.ConversationListBindingBase

internal object ConversationsFragmentBindingFactory : (View) -> ConversationListBindingBase {
    override fun invoke(view: View) = ConversationListBindingBase.bind(view)
}
