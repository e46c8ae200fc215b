/*
 * Runs MessageTemplateDaoImpl's delete adapter for one template inside a database transaction and
 * returns how many rows it removed.
 */
package app.data.dao;

import app.data.model.MessageTemplateEntity;

import java.util.concurrent.Callable;

public class MessageTemplateDeleteCallable implements Callable<Integer> {
    public final MessageTemplateEntity template;
    public final MessageTemplateDaoImpl dao;

    public MessageTemplateDeleteCallable(MessageTemplateDaoImpl dao, MessageTemplateEntity template) {
        this.dao = dao;
        this.template = template;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() {
        // Room check that throws if this blocking call runs under a suspending transaction's
        // coroutine context without holding that transaction.
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            int e = this.dao.__deletionAdapterOfMessageTemplateEntity.handle(this.template) + 0;
            // Marking success before endTransaction is what commits. If handle throws, this line
            // is skipped and the finally block rolls back.
            this.dao.__db.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
