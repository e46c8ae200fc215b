/*
 * Base for map shapes whose equality and hash depend only on runtime class and getId, never on
 * geometry or style fields.
 */
package app.map.here.model

abstract class MapPoi {

    abstract fun getId(): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MapPoi

        return (this.getId() == other.getId())
    }

    override fun hashCode() = this.getId().hashCode()
}
