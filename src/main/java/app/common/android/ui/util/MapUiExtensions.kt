package app.common.android.ui.util

import android.content.Context
import android.widget.Toast
import app.map.here.model.Coordinate
import com.here.android.mpa.common.GeoCoordinate

/** Shows the text in a toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Context.showToast(text: CharSequence, duration: Int) = Toast.makeText(this, text, duration).show()

/** The same point as a HERE map coordinate. */
fun Coordinate.toGeoCoordinate() = GeoCoordinate(latitude, longitude)
