package dashboard.main

import android.animation.Animator
import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity

/**
 * A listener that hides the banner view when its animation ends.
 * Pass [MainActivity] as a param to get banner view object out of it.
 */
class BannerHideAnimatorListener(val hideBannerAction: MainActivity) :
    Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit

    /**
     * Set to GONE only at the end, so the banner stays visible while it animates out and then
     * frees its layout space.
     */
    override fun onAnimationEnd(animation: Animator) {
        hideBannerAction.binding.bannerConnection.cardView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) = Unit
}
