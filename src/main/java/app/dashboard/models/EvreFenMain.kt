package app.dashboard.models

data class EvreFenMain(
    val first: EvreFenItem,
    val second: EvreFenItem,
) {
    /** Check if one of [keys] contained in this main display */
    fun containsKey(vararg keys: String): Boolean {
        // True when any given key matches either slot; calling with no keys returns false.
        return keys.any { first.key == it || second.key == it }
    }
}
