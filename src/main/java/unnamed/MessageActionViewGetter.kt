package unnamed

import android.widget.ImageView
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.widget.MessageInputView
import kotlin.jvm.internal.Lambda

/**
 * Looks up the end action icon ([action] 0) or the start action icon ([action] 1) of a [MessageInputView].
 */
class MessageActionViewGetter(
	@JvmField val action: Int,
	@JvmField val messageInputView: Any?,
) : Lambda<ImageView?>(0), () -> ImageView? {
	override fun invoke(): ImageView? {
		// The holder must be a MessageInputView, or the cast throws.
		return when (action) {
			// Returns null when no view with this id exists in the hierarchy.
			0 -> (messageInputView as MessageInputView).findViewById(R.id.ivEndAction)
			1 -> (messageInputView as MessageInputView).findViewById(R.id.ivStartAction)
			else -> throw NullPointerException()
		}
	}

}
