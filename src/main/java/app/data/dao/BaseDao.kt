package app.data.dao

/**
 * Common writes for every DAO below; T is bounded to Any, so null objects cannot be passed.
 */
interface BaseDao<T : Any> {

    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     * @return The row id
     */
    suspend fun insert(obj: T): Long

    /**
     * Insert an array of objects in the database.
     *
     * @param obj the objects to be inserted.
     * @return The row ids
     */
    suspend fun insertAll(obj: Array<T>): List<Long>

    /**
     * Delete an object from the database
     *
     * @param obj the object to be deleted
     */
    suspend fun delete(obj: T): Int

    /**
     * Update an object from the database.
     *
     * @param obj the object to be updated
     */
    suspend fun update(obj: T): Int
}
