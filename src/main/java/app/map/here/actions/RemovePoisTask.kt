/*
 * For each POI, takes its object from poiObjects, removes the table entry, then removes that
 * object from the passed map.
 */
package app.map.here.actions

import com.here.android.mpa.mapping.Map

class RemovePoisTask(val source: RemovePoisSource, val map: Map) : Runnable {

    override fun run() =

        source.pois.forEach {

            val obj = source.fragment.poiObjects[it]
            source.fragment.poiObjects.remove(it)

            map.removeMapObject(obj)
        }
}
