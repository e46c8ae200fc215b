/*
 * Display fields of a POI, filled by PoiStateMapper from its first POI.
 */
package d.a.a.a.a.a.b.a.mapper.model

data class PoiData(
    val id: Long,
    val color: Int,
    val name: String,
    val categoryName: String,
)
