/*
 * Applies the DAO's update adapter to one template inside a transaction and returns the number of
 * rows changed, 0 if no row has its id.
 */
package app.data.dao;

import app.data.model.MessageTemplateEntity;

import java.util.concurrent.Callable;

public class MessageTemplateUpdateCallable implements Callable<Integer> {
    public final MessageTemplateEntity template;
    public final MessageTemplateDaoImpl dao;

    public MessageTemplateUpdateCallable(MessageTemplateDaoImpl dao, MessageTemplateEntity template) {
        this.dao = dao;
        this.template = template;
    }

    @Override // java.util.concurrent.Callable
    public Integer call() {
        // Room check that throws when this blocking call runs under a suspending transaction's
        // context it does not hold.
        this.dao.__db.assertNotSuspendingTransaction();
        this.dao.__db.beginTransaction();
        try {
            int e = this.dao.__updateAdapterOfMessageTemplateEntity.handle(this.template) + 0;
            // Without this call endTransaction rolls back, which is what happens when handle
            // throws.
            this.dao.__db.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
