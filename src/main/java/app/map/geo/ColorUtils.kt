package app.map.geo

import android.graphics.Color

object ColorUtils {

    /**
     * Applies an alpha out of 1.0 to a RGB or RGBA color
     */
    fun withAlpha(hex: String, alpha: Double): Int {
        val originalColor = when {
            hex.length == 4 -> { // #rgb
                val hexWithoutHash = hex.substring(1)
                // Each digit is doubled, so "#abc" becomes "#aabbcc".
                Color.parseColor("#" + hexWithoutHash.map { "$it$it" }.joinToString(separator = ""))
            }
            hex.length == 7 || hex.length == 9 -> { // #rrggbb or #aarrggbb
                Color.parseColor(hex)
            }
            else -> {
                Color.BLUE // error: specified colors are not supported
            }
        }

        // Truncates, so 0.5 gives 127. Any alpha already in the hex string is replaced.
        val alphaInt = (alpha * 255).toInt()
        return Color.argb(alphaInt, Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor))
    }
}
