package app.quaverel.model

import app.driving.model.DrivingTimeData

class ValueComparator<T>(val comparator: Comparator<Int?>, val valueMap: Map<String, Int?>): Comparator<T> {
    /**
     * Compares two driving time data entries by the values their keys map to,
     * using the given comparator.
     */
    override fun compare(o: T, o1: T): Int {

        // Both arguments are cast to DrivingTimeData, so any other type throws ClassCastException.
        // A key that is absent from valueMap is looked up as null and passed to the comparator as
        // null.
        return comparator.compare(valueMap[(o as DrivingTimeData).key],
        valueMap[(o1 as DrivingTimeData).key])
    }
}
