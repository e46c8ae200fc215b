/*
 * Inserts one template through the DAO's insert-or-replace adapter inside a transaction and
 * returns the SQLite row id of the written row.
 */
package app.data.dao;

import app.data.model.MessageTemplateEntity;

import java.util.concurrent.Callable;

public class MessageTemplateInsertCallable implements Callable<Long> {
    public final MessageTemplateEntity template;
    public final MessageTemplateDaoImpl dao;

    public MessageTemplateInsertCallable(MessageTemplateDaoImpl dao, MessageTemplateEntity template) {
        this.dao = dao;
        this.template = template;
    }

    @Override // java.util.concurrent.Callable
    public Long call() {
        // Room check that throws when this blocking call runs under a suspending transaction's
        // context it does not hold.
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            // Because of OR REPLACE, a row with the same key is replaced rather than raising an
            // error, and the id returned is that of the newly written row.
            long e = this.dao.__insertionAdapterOfMessageTemplateEntity.insertAndReturnId(this.template);
            this.dao.__db.setTransactionSuccessful();
            return Long.valueOf(e);
        } finally {
            // endTransaction in finally ends the transaction on every path and commits only if
            // setTransactionSuccessful ran.
            this.dao.__db.endTransaction();
        }
    }
}
