/*
 * Replaces each listed POI by removing its stored object from poiObjects and from the map, then
 * passing the POI to addMapPoi again, in that order.
 */
package app.map.here.actions

import com.here.android.mpa.mapping.Map
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment

class UpdatePoisTask(val source: UpdatePoisSource, val map: Map) : Runnable {

    override fun run() =

        source.pois.forEach {

            val obj = source.fragment.poiObjects[it]
            source.fragment.poiObjects.remove(it)

            map.removeMapObject(obj)

            source.fragment.addMapPoi(it)
        }
}
