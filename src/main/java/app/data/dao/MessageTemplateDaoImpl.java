package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.model.MessageTemplateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes messageTemplate rows of id, title and content. Insert, update and delete each
 * hand one entity to their own callable class.
 */
public final class MessageTemplateDaoImpl implements MessageTemplateDao {
    public final RoomDatabase __db;
    public final s.y.f<MessageTemplateEntity> __deletionAdapterOfMessageTemplateEntity;
    public final s.y.g<MessageTemplateEntity> __insertionAdapterOfMessageTemplateEntity;
    public final s.y.f<MessageTemplateEntity> __updateAdapterOfMessageTemplateEntity;

    public MessageTemplateDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMessageTemplateEntity = new s.y.g<MessageTemplateEntity>(roomDatabase) {
            @Override // s.y.g
            public void d(s.a0.a.f statement, MessageTemplateEntity messageTemplateEntity) {
                // The id goes into slot 1, which the INSERT wraps in nullif(?, 0).
                statement.h0(1, messageTemplateEntity.id);
                if (messageTemplateEntity.title == null) {
                    statement.D(2);
                } else {
                    statement.p(2, messageTemplateEntity.title);
                }
                if (messageTemplateEntity.content == null) {
                    statement.D(3);
                } else {
                    statement.p(3, messageTemplateEntity.content);
                }
            }

            @Override // s.y.p
            public String b() {
                // nullif(?, 0) turns an id of 0 into NULL, so 0 means "no id yet". With OR
                // REPLACE, a nonzero id that already exists overwrites that row instead of
                // failing.
                return "INSERT OR REPLACE INTO `messageTemplate` (`id`,`title`,`content`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.__deletionAdapterOfMessageTemplateEntity = new s.y.f<MessageTemplateEntity>(roomDatabase) {
            @Override // s.y.p
            public String b() {
                return "DELETE FROM `messageTemplate` WHERE `id` = ?";
            }

            @Override // s.y.f
            public void d(s.a0.a.f statement, MessageTemplateEntity messageTemplateEntity) {
                // Only the id is bound, so title and content play no part in picking the row to
                // delete.
                statement.h0(1, messageTemplateEntity.id);
            }
        };
        this.__updateAdapterOfMessageTemplateEntity = new s.y.f<MessageTemplateEntity>(roomDatabase) {
            @Override // s.y.p
            public String b() {
                // OR REPLACE: if the new values clash with another row on a unique constraint,
                // that other row is deleted instead of the update failing.
                return "UPDATE OR REPLACE `messageTemplate` SET `id` = ?,`title` = ?,`content` = ? WHERE `id` = ?";
            }

            @Override // s.y.f
            public void d(s.a0.a.f statement, MessageTemplateEntity messageTemplateEntity) {
                statement.h0(1, messageTemplateEntity.id);
                if (messageTemplateEntity.title == null) {
                    statement.D(2);
                } else {
                    statement.p(2, messageTemplateEntity.title);
                }
                if (messageTemplateEntity.content == null) {
                    statement.D(3);
                } else {
                    statement.p(3, messageTemplateEntity.content);
                }
                // Slot 4 repeats the id from slot 1, so an update never moves a row to a new id.
                // The entity must carry its stored id to match any row.
                statement.h0(4, messageTemplateEntity.id);
            }
        };
    }

    @Override // app.data.dao.MessageTemplateDao
    public v.a.d_2<List<MessageTemplateEntity>> getAll() {
        // NOCASE ignores case only for ASCII letters, so "alpha" and "Beta" sort as a, b. Letters
        // outside ASCII still compare with case.
        final s.y.l query = s.y.l.d("SELECT * FROM messageTemplate ORDER BY title COLLATE NOCASE ASC", 0);
        return s.y.n.a(this.__db, false, new String[]{"messageTemplate"}, new Callable<List<MessageTemplateEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<MessageTemplateEntity> call() {
                Cursor cursor = s.y.t.b.a(MessageTemplateDaoImpl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = s.w.h.i(cursor, "id");
                    int columnIndexOrThrow2 = s.w.h.i(cursor, "title");
                    int columnIndexOrThrow3 = s.w.h.i(cursor, "content");
                    // getCount() sizes the list to the number of rows up front.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(columnIndexOrThrow);
                        String content = null;
                        // Only id is read without a check. title and content are tested for NULL
                        // first, so the entity keeps null for them.
                        String title = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        if (!cursor.isNull(columnIndexOrThrow3)) {
                            content = cursor.getString(columnIndexOrThrow3);
                        }
                        arrayList.add(new MessageTemplateEntity(i, title, content));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.n();
            }
        });
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object getById(int i, x.h.c<? super MessageTemplateEntity> continuation) {
        final s.y.l query = s.y.l.d("SELECT * FROM messageTemplate WHERE id = ?", 1);
        // The id is bound before the callable is built, so the query is complete when it runs.
        query.h0(1, i);
        return s.y.c.a(this.__db, false, new CancellationSignal(), new Callable<MessageTemplateEntity>() {
            @Override // java.util.concurrent.Callable
            public MessageTemplateEntity call() {
                MessageTemplateEntity messageTemplateEntity;
                Cursor cursor = s.y.t.b.a(MessageTemplateDaoImpl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = s.w.h.i(cursor, "id");
                    int columnIndexOrThrow2 = s.w.h.i(cursor, "title");
                    int columnIndexOrThrow3 = s.w.h.i(cursor, "content");
                    // Only the first row is read. With no match the result is null, so callers
                    // must handle a missing template.
                    if (cursor.moveToFirst()) {
                        messageTemplateEntity = new MessageTemplateEntity(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                    } else {
                        messageTemplateEntity = null;
                    }
                    return messageTemplateEntity;
                } finally {
                    cursor.close();
                    // Here query.n() runs in the finally block after the single read, while getAll
                    // calls it from finalize.
                    query.n();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object insertTemplate(Object template, x.h.c continuation) {
        // The cast throws ClassCastException for anything other than a MessageTemplateEntity. The
        // same holds for update and delete below.
        MessageTemplateEntity messageTemplateEntity = (MessageTemplateEntity) template;
        return s.y.c.b(this.__db, true, new MessageTemplateInsertCallable(this, messageTemplateEntity), continuation);
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object updateTemplate(Object template, x.h.c continuation) {
        MessageTemplateEntity messageTemplateEntity = (MessageTemplateEntity) template;
        return s.y.c.b(this.__db, true, new MessageTemplateUpdateCallable(this, messageTemplateEntity), continuation);
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object deleteTemplate(Object template, x.h.c continuation) {
        MessageTemplateEntity messageTemplateEntity = (MessageTemplateEntity) template;
        return s.y.c.b(this.__db, true, new MessageTemplateDeleteCallable(this, messageTemplateEntity), continuation);
    }
}
