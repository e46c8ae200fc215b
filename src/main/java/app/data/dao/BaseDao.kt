package app.data.dao

/**
 * Common writes for every DAO below; T is bounded to Any, so null objects cannot be passed.
 * The bodies stand for the writes that Room generated but that no caller of a DAO uses: its
 * implementation overrides each write that is called.
 */
interface BaseDao<T : Any> {

    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     * @return The row id
     */
    suspend fun insert(obj: T): Long = unsupported()

    /**
     * Insert an array of objects in the database.
     *
     * @param obj the objects to be inserted.
     * @return The row ids
     */
    suspend fun insertAll(vararg obj: T): List<Long> = unsupported()

    /**
     * Delete an object from the database
     *
     * @param obj the object to be deleted
     */
    suspend fun delete(obj: T): Int = unsupported()

    /**
     * Update an object from the database.
     *
     * @param obj the object to be updated
     */
    suspend fun update(obj: T): Int = unsupported()

    private fun unsupported(): Nothing = throw UnsupportedOperationException("not generated for ${javaClass.simpleName}")
}
