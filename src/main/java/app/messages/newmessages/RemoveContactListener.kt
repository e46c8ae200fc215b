/*
 * Removes a selected contact's view from the new-message screen when that view is tapped. A 250 ms
 * fade-out runs on the tapped view first. Only when the fade ends is the view taken out of the
 * consignee group and the view model state replaced by a copy without that contact. Doing both in
 * onAnimationEnd keeps the view visible for the whole fade and changes the layout and the state
 * together.
 */
package app.messages.newmessages

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import eu.melnera.android.dispatcherapp.app.ui.messages.newmessages.NewMessageFragment

class RemoveContactListener(
    private val contact: VehicleContactSelectionData,
    private val fragment: NewMessageFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Fades the view from fully opaque to fully transparent.
        val disappearAnimation = AlphaAnimation(1f, 0f)
        disappearAnimation.duration = 250L
        disappearAnimation.setAnimationListener(
            object : Animation.AnimationListener {

                override fun onAnimationStart(p0: Animation?) {
                    // No OP
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // Runs only after the fade, so the view is not taken out of the layout while
                    // it is still animating.
                    fragment.binding.consigneeGroup.removeView(view)
                    // Drop every selected contact that has the removed contact's car id
                    val viewModel = fragment.viewModel
                    val currentState = viewModel.currentState
                    // If two selections share this car id, both leave the state on one tap,
                    // although only the tapped view leaves the layout.
                    viewModel.setState(
                        currentState.copy(
                            selectedContacts = currentState.selectedContacts.filter {
                                it.carId != contact.carId
                            }
                        )
                    )
                }

                override fun onAnimationRepeat(p0: Animation?) {
                    // No OP
                }
            }
        )
        view.startAnimation(disappearAnimation)
    }
}
