package eu.melnera.android.dispatcherapp.app.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.here.android.mpa.mapping.MapView

// Map views (and nested pagers) report themselves as scrollable,
// so the pager leaves their drag gestures to them.
class HereMapAwareViewPager(context: Context, attrs: AttributeSet?): ViewPager(context, attrs) {
    /**
     * Returns true whatever the direction dx, so a swipe that starts on these views never turns
     * the page.
     */
    override fun canScroll(v: View?, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        return if(v is MapView || v is ViewPager) {
            true
        } else {
            super.canScroll(v, checkV, dx, x, y)
        }
    }
}
