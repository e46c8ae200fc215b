package d.a.a.a.a.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import app.ui.util.CommonUtils

/**
 * Rounded outline whose bottom edge lies [radius] below the view, so only the top corners
 * appear rounded.
 */
class RoundedOutlineProvider(private val radius: Float = CommonUtils.dpToPixels(16).toFloat()) :
    ViewOutlineProvider()
{
    /**
     * With radius 16 and height 100, the outline runs 0..116. The bottom corners fall outside the
     * view. Nothing is set when outline is null.
     */
    override fun getOutline(view: View, outline: Outline?)
    {
        outline?.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
    }
}
