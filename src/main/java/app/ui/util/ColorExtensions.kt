package app.ui.util

import androidx.core.graphics.ColorUtils

/** This colour with [overlay] laid over it at [alpha] (0 to 1), e.g. a dimmed row while it is dragged. */
fun Int.compositeColorWithAlpha(overlay: Int, alpha: Float): Int =
    ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, (alpha * 255).toInt()), this)
