package app.map.here.actions

import app.map.here.model.MapPoi
import app.map.here.model.NumberedMarker
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment

/** The fragment whose layers and marker index a labeled-marker task changes, and its markers. */
class AddLabeledMarkersSource(val fragment: HereMapsFragment, val markers: List<NumberedMarker>)

class RemoveLabeledMarkersSource(val fragment: HereMapsFragment, val markers: List<NumberedMarker>)

class UpdateLabeledMarkersSource(val fragment: HereMapsFragment, val markers: List<NumberedMarker>)

/** The fragment whose POI objects a POI task changes, and its POIs. */
class AddPoisSource(val fragment: HereMapsFragment, val pois: List<MapPoi>)

class RemovePoisSource(val fragment: HereMapsFragment, val pois: List<MapPoi>)

class UpdatePoisSource(val fragment: HereMapsFragment, val pois: List<MapPoi>)
