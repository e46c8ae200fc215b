/*
 * Declares writes on VehicleFilterEntity rows keyed by username and car id. Both
 * deleteByNameAndIds and deleteList go through updateByNameAndIds. deleteList groups the entities
 * by username and makes one call per username: two rows for one user and one row for another give
 * two calls.
 */
package app.data.dao

import app.data.model.VehicleFilterEntity

interface DocumentDao : BaseDao<VehicleFilterEntity> {

    suspend fun insertArray(obj: Array<VehicleFilterEntity>): List<Long>

    suspend fun updateByNameAndIds(username: String, carId: List<Int>)

    suspend fun deleteByName(username: String)

    suspend fun deleteByNameAndIds(username: String, carId: List<Int>) = updateByNameAndIds(username, carId)

    /**
     *  Delete the given filter entities
     *
     * @param filter the entities to delete
     */
    suspend fun deleteList(filter: List<VehicleFilterEntity>) =
        filter.groupBy { it.username }.forEach { (username, rows) -> updateByNameAndIds(username, rows.map { it.carId }) }

    suspend fun updateFlag(carId: Int, username: String, isSelected: Boolean): Int

}
