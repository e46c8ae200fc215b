/*
 * Animator update hook that, once the animated value reaches 45 or more, marks the owner expanded
 * and switches the main button to the close icon.
 */
package app.map.vehicle.fab

import android.animation.ValueAnimator
import timber.log.Timber
import eu.melnera.android.dispatcherapp.R

class FabIconUpdateListener(private val owner: VehicleFabMenu) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        Timber.d("Animated value: ${animator.animatedValue}")
        // Non-Float values count as 0, so they never trigger the switch; the expanded check makes
        // it happen once.
        if ((animator.animatedValue as? Float ?: 0F) >= 45F
        ) {
            if (!owner.expanded) {
                owner.expanded = true
                owner.binding.fabMain.setImageResource(R.drawable.ic_close_black_24dp)
            }
        }
    }
}
