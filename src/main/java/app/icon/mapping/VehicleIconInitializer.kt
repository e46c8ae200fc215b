/*
 * Calls configure(null) on the given icon factory once, at construction.
 */
package app.icon.mapping

import android.content.Context
import com.mapsupport.icons.marker.factory.IconFactory

class VehicleIconInitializer(
    context: Context,
    val iconFactory: IconFactory
) {

    init {
        iconFactory.configure(null)
    }
}
