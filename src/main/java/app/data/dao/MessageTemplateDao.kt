/*
 * Declares message template reads: a Flowable of all templates and a nullable lookup by id.
 */
package app.data.dao

import app.data.model.MessageTemplateEntity
import io.reactivex.Flowable

interface MessageTemplateDao : BaseDao<MessageTemplateEntity> {

    fun getAll(): Flowable<List<MessageTemplateEntity>>

    suspend fun getById(id: Int): MessageTemplateEntity?
}
