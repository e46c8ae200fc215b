/*
 * MapMarker subclass holding a center, number text and a Context.
 */
package app.map.here.model

import android.content.Context
import com.here.android.mpa.mapping.MapMarker

class TextMarker(
    var center: Coordinate,
    var numberText: String,
    val context: Context
) : MapMarker() {
}
