/*
 * Enumerates the three POI shapes with their integer codes 0 to 2.
 */
package eu.melnera.android.dispatcherapp.networking.model

enum class POITypeDTO (value: Int){
    Circle(0),
    Square(1),
    Polygon(2)
}
