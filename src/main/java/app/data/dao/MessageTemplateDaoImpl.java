/*
 * Room data access for message templates. The constructor builds three statement adapters:
 * insert-or-replace, delete by id and update by id. The methods use these adapters to read and
 * write the messageTemplate table. getAll returns an Rx Flowable that re-reads the whole table,
 * sorted by title, whenever Room reports that table changed, while getById runs one lookup as a
 * suspending call. insert, update and delete pass this DAO and the entity to separate Callable
 * classes, which read the public adapter fields and run them inside a write transaction.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import app.data.model.MessageTemplateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MessageTemplateDaoImpl implements MessageTemplateDao {
    /**
     * Database shared by every query in this class and by the Callable classes, which open their
     * transactions on it.
     */
    public final RoomDatabase __db;
    public final EntityDeletionOrUpdateAdapter<MessageTemplateEntity> __deletionAdapterOfMessageTemplateEntity;
    public final EntityInsertionAdapter<MessageTemplateEntity> __insertionAdapterOfMessageTemplateEntity;
    public final EntityDeletionOrUpdateAdapter<MessageTemplateEntity> __updateAdapterOfMessageTemplateEntity;

    public MessageTemplateDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Binding order follows the column list of the query below: id in slot 1, title in slot 2,
        // content in slot 3, with a null title or content stored as SQL NULL.
        this.__insertionAdapterOfMessageTemplateEntity = new EntityInsertionAdapter<MessageTemplateEntity>(roomDatabase) {
            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement statement, MessageTemplateEntity messageTemplateEntity) {
                statement.bindLong(1, messageTemplateEntity.getId());
                if (messageTemplateEntity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, messageTemplateEntity.getTitle());
                }
                if (messageTemplateEntity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, messageTemplateEntity.getContent());
                }
            }

            @Override // SharedSQLiteStatement
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity built with id 0 is written
                // without that id. OR REPLACE makes a row that collides with an existing key
                // overwrite it instead of failing.
                return "INSERT OR REPLACE INTO `messageTemplate` (`id`,`title`,`content`) VALUES (nullif(?, 0),?,?)";
            }
        };
        this.__deletionAdapterOfMessageTemplateEntity = new EntityDeletionOrUpdateAdapter<MessageTemplateEntity>(roomDatabase) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Only the id is bound, so the title and content of the given entity play no part
                // in which row is deleted.
                return "DELETE FROM `messageTemplate` WHERE `id` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, MessageTemplateEntity messageTemplateEntity) {
                statement.bindLong(1, messageTemplateEntity.getId());
            }
        };
        this.__updateAdapterOfMessageTemplateEntity = new EntityDeletionOrUpdateAdapter<MessageTemplateEntity>(roomDatabase) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // The id is bound twice, as the new value and in WHERE, so the row keeps its id
                // and only title and content change. OR REPLACE resolves a uniqueness conflict by
                // removing the other row.
                return "UPDATE OR REPLACE `messageTemplate` SET `id` = ?,`title` = ?,`content` = ? WHERE `id` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement statement, MessageTemplateEntity messageTemplateEntity) {
                statement.bindLong(1, messageTemplateEntity.getId());
                if (messageTemplateEntity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, messageTemplateEntity.getTitle());
                }
                if (messageTemplateEntity.getContent() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, messageTemplateEntity.getContent());
                }
                // Slot 4 is the WHERE id and gets the same value as slot 1, so the row is found by
                // the id the entity already carries.
                statement.bindLong(4, messageTemplateEntity.getId());
            }
        };
    }

    @Override // app.data.dao.MessageTemplateDao
    public Flowable<List<MessageTemplateEntity>> getAll() {
        // COLLATE NOCASE compares ASCII letters without case, so "apple" sorts before "Banana".
        // SQLite places NULL titles first in ascending order.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messageTemplate ORDER BY title COLLATE NOCASE ASC", 0);
        // The table name array tells Room which invalidations re-run the Callable, so each change
        // to messageTemplate emits a fresh full list. false means the read is not wrapped in a
        // transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"messageTemplate"}, new Callable<List<MessageTemplateEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<MessageTemplateEntity> call() {
                Cursor cursor = DBUtil.query(MessageTemplateDaoImpl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // Sized from the row count so the list does not need to grow while it is
                    // filled.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int i = cursor.getInt(columnIndexOrThrow);
                        String content = null;
                        // The isNull checks keep SQL NULL as Java null instead of relying on what
                        // getString returns for a NULL column.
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

            // The same query object serves every emission of the Flowable, so it goes back to
            // Room's pool only when this Callable is garbage collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object getById(int i, Continuation<? super MessageTemplateEntity> continuation) {
        // The second argument reserves one bind slot, which the id fills next.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messageTemplate WHERE id = ?", 1);
        query.bindLong(1, i);
        // The CancellationSignal lets Room abort the running query if the calling coroutine is
        // cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<MessageTemplateEntity>() {
            @Override // java.util.concurrent.Callable
            public MessageTemplateEntity call() {
                MessageTemplateEntity messageTemplateEntity;
                Cursor cursor = DBUtil.query(MessageTemplateDaoImpl.this.__db, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // Only the first row is read. An empty result makes the call resolve to null
                    // instead of throwing.
                    if (cursor.moveToFirst()) {
                        messageTemplateEntity = new MessageTemplateEntity(cursor.getInt(columnIndexOrThrow), cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2), cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3));
                    } else {
                        messageTemplateEntity = null;
                    }
                    return messageTemplateEntity;
                } finally {
                    cursor.close();
                    // Here query.release() runs in the finally block after the single read, while getAll
                    // calls it from finalize.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object insert(MessageTemplateEntity template, Continuation continuation) {
        MessageTemplateEntity messageTemplateEntity = (MessageTemplateEntity) template;
        // true makes CoroutinesRoom run the Callable on Room's transaction executor. The Callable
        // opens its own transaction and resolves to the row id SQLite reports for the insert.
        return CoroutinesRoom.execute(this.__db, true, new MessageTemplateInsertCallable(this, messageTemplateEntity), continuation);
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object update(MessageTemplateEntity template, Continuation continuation) {
        MessageTemplateEntity messageTemplateEntity = (MessageTemplateEntity) template;
        // Resolves to the number of rows changed, which is 0 when no row has the entity's id.
        return CoroutinesRoom.execute(this.__db, true, new MessageTemplateUpdateCallable(this, messageTemplateEntity), continuation);
    }

    @Override // app.data.dao.MessageTemplateDao
    public Object delete(MessageTemplateEntity template, Continuation continuation) {
        MessageTemplateEntity messageTemplateEntity = (MessageTemplateEntity) template;
        // Resolves to the number of rows deleted, which is 0 when no row has the entity's id.
        return CoroutinesRoom.execute(this.__db, true, new MessageTemplateDeleteCallable(this, messageTemplateEntity), continuation);
    }
}
