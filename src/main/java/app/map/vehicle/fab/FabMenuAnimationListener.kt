/*
 * Reacts only at animation start by making the owner's left container visible, so the container is
 * already shown while the animation plays; repeat, cancel and end do nothing.
 */
package app.map.vehicle.fab

import android.animation.Animator
import android.animation.ObjectAnimator
import app.ui.util.setVisible

/**
 * Shows the FAB menu container when the animation starts.
 */
class FabMenuAnimationListener(
    private val owner: VehicleFabMenu,
    rotation: ObjectAnimator,
    translate: ObjectAnimator,
    fadeOut: ObjectAnimator
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        owner.binding.leftContainer.setVisible()
    }
    override fun onAnimationEnd(animator: Animator) {}
}
