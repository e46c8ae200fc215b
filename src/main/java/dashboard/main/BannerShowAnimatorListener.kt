package dashboard.main

import android.animation.Animator
import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity

/**
 * A listener to handle banner views behavior on animation events.
 * It marks the view as visible when animation start, so it can be actually seen
 * Pass [MainActivity] as a param to get banner view object out of it.
 */
class BannerShowAnimatorListener(val showBannerAction: MainActivity) :
    Animator.AnimatorListener {
    /**
     * Made VISIBLE at the start, not the end, or the show animation would play on an unseen view.
     */
    override fun onAnimationStart(animation: Animator) {
        showBannerAction.binding.bannerConnection.cardView.visibility = View.VISIBLE
    }

    /**
     * Visibility is not reset here, so a cancelled show leaves the banner visible.
     */
    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
