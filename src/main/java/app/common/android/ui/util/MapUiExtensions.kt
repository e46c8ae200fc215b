package app.common.android.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.map.here.model.Coordinate
import com.here.android.mpa.common.GeoCoordinate

/** Shows the text in a toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
fun Context.showToast(text: CharSequence, duration: Int) = Toast.makeText(this, text, duration).show()

/** The same point as a HERE map coordinate. */
fun Coordinate.toGeoCoordinate() = GeoCoordinate(latitude, longitude)

/** Opens the street view of a "lat,lon" point looking towards the heading (degrees). */
fun navigateToStreetView(context: Context, latLon: String, heading: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=$latLon&cbp=1,$heading,,0,1.0"))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    runCatching { context.startActivity(intent) }
}
