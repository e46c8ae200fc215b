/*
 * Hands each POI from the source to the fragment's addMapPoi, in list order.
 */
package app.map.here.actions

import com.here.android.mpa.mapping.Map
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment

class AddPoisTask(val source: AddPoisSource, val map: Map) : Runnable {

    override fun run() = source.pois.forEach { source.fragment.addMapPoi(it) }
}
