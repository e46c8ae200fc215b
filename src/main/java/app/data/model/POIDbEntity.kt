/*
 * Holds one stored point of interest, including its radius and color.
 */
package app.data.model

data class POIDbEntity(
    val id: Long,
    val type: Int,
    val name: String,
    val categoryId: Int,
    val comment: String,
    val radius: Double,
    val color: String
)
