package app.map.vehicle.fab

import android.animation.ValueAnimator
import d0.a.a_2
import eu.melnera.android.dispatcherapp.R

class FabIconUpdateListener(private val owner: VehicleFabMenu) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        a_2.d.a("Animated value: ${animator.animatedValue}")
        // Non-Float values count as 0; from 45 upward the close icon is set once, guarded by
        // expanded.
        if ((animator.animatedValue as? Float ?: 0F) >= 45F
        ) {
            if (!owner.expanded) {
                owner.expanded = true
                owner.binding.fabOpenFABMenu.setImageResource(R.drawable.ic_close_black_24dp)
            }
        }
    }
}
