package app.util;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Small helpers of the generated Room code: runs DDL statements in order and starts a query text.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static void execSql(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
