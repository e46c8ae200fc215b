package app.map.geo

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin
import kotlin.math.tan

object Projection {

    // sine of the 50° standard parallel (0.8726646259971648 rad)
    val sinCentreLat = sin(0.8726646259971648)
    // 0.6981317007977318 rad = 40°, 0.3490658503988659 rad = 20°, 6.356752E06 m = polar earth radius
    val scaleFactor = sin(0.6981317007977318) * 6.356752E06 / (tan(0.3490658503988659).pow(sinCentreLat) * sinCentreLat)
    val originY = tan(0.3490658503988659).pow(sinCentreLat) * scaleFactor

    /**
     * Unprojects a planar point [x], [y] to a latitude/longitude pair in degrees.
     * @param x The planar x coordinate
     * @param y The planar y coordinate
     * @param precision Number of decimals the result is rounded to. Defaults to 4
     */
    fun unproject(x: Double, y: Double, precision: Int = 4): Pair<Double, Double> {
        // longitude
        val xx = x.takeIf { it != 0.0 } ?: 0.0001
        // Offset of the point from the projection origin along y. Together with x it gives the
        // angle theta and the distance.
        val deltaY = originY - y
        val theta = atan(xx / deltaY)
        // sin(theta) is zero when x is zero, which is why a zero x is nudged to 0.0001 above.
        val distance = xx / sin(theta)
        // 0.3316125578789226 rad = 19°, the central meridian
        val lambda = 0.3316125578789226 + theta / sinCentreLat
        val lon = round(Math.toDegrees(lambda), precision)

        // latitude
        val ratio = distance / scaleFactor
        // abs keeps pow from returning NaN for a negative base. sign(ratio) then restores the
        // sign.
        val lat = round(Math.toDegrees(PI / 2 - atan(abs(ratio).pow(1 / sinCentreLat)) * 2.0), precision) * sign(ratio)

        return Pair(lat, lon)
    }

    /**
     * Rounds half up to the given decimals, e.g. round(12.34567, 4) = 12.3457. Zero or negative
     * decimals round to a whole number.
     */
    fun round(value: Double, decimals: Int): Double {
        val result = if (decimals > 0) {
            10.0.pow(decimals)
        } else {
            1.0
        }

        val readyForRound = value * result
        // Only NaN is rejected; infinite values pass through to Math.round.
        require(!readyForRound.isNaN()) { "Cannot round NaN value." }

        return Math.round(readyForRound) / result
    }
}
