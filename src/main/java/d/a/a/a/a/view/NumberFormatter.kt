/*
 * Formats doubles with a fixed count of fraction digits, using the default locale's separator
 * symbols.
 */
package d.a.a.a.a.view

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatter
{
    fun formatDecimal(value: Double, decimals: Int = 2): String
    {
        val pattern = StringBuilder("#.")

        // With decimals=2 the pattern is "#.00", so 3.5 gives "3.50" and 0.5 gives ".50", because
        // "#" drops the leading zero.
        for (i in 0 until decimals) {
            pattern.append("0")
        }

        val formatter = DecimalFormat(pattern.toString(), DecimalFormatSymbols(Locale.getDefault()))

        return formatter.format(value)
    }
}
