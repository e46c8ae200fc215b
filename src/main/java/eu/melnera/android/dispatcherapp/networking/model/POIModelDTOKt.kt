/*
 * Integer shape codes, the same values that POITypeDTO lists for its entries.
 */
package eu.melnera.android.dispatcherapp.networking.model

// POI shape types

const val POI_TYPE_CIRCLE = 0

const val POI_TYPE_SQUARE = 1
const val POI_TYPE_POLYGON = 2
