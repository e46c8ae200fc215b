/*
 * Checks how ColorUtils.withAlpha parses hex strings and applies alpha.
 */
package app.map.geo

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test

class ColorUtilsTest {

    @Test
    fun withAlphaExpandsShortHexReplacesAlphaAndFallsBackToBlue() {
        // #abc expands to aabbcc; 0.5 gives alpha 127, so 0.5 times 255 is truncated rather than
        // rounded up.
        assertEquals(Color.argb(127, 0xaa, 0xbb, 0xcc), ColorUtils.withAlpha("#abc", 0.5))
        // An alpha already in the string is replaced by the argument.
        assertEquals(Color.argb(255, 0x12, 0x34, 0x56), ColorUtils.withAlpha("#00123456", 1.0))
        // A five-digit string falls back to blue, still with the given alpha.
        assertEquals(Color.argb(0, 0, 0, 255), ColorUtils.withAlpha("#12345", 0.0))
    }
}
