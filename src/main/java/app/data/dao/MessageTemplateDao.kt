package app.data.dao

import app.data.model.MessageTemplateEntity
import v.a.d_2

interface MessageTemplateDao : BaseDao<MessageTemplateEntity> {

    fun getAll(): d_2<List<MessageTemplateEntity>>

    /**
     * Nullable, so callers must handle an id with no template.
     */
    suspend fun getById(id: Int): MessageTemplateEntity?
}
