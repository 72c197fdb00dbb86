/*
 * Open helper implementing both SupportSQLiteOpenHelper and OpenHelperHolder. getDelegate returns
 * null, and the nested Database type serves as its SupportSQLiteDatabase.
 */
package app.room;

import o2.SupportSQLiteDatabase;
import o2.SupportSQLiteOpenHelper;

public final class MultiInstanceOpenHelper implements SupportSQLiteOpenHelper, OpenHelperHolder {

    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return null;
    }


    @Override
    public final String getDatabaseName() {
        throw null;
    }


    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        throw null;
    }


    @Override
    public final void close() {
        throw null;
    }


    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        throw null;
    }


    /**
     * Static nested class, so a Database holds no reference to any enclosing helper instance.
     */
    public static final class Database implements SupportSQLiteDatabase {

        @Override
        public final void close() {
            throw null;
        }
    }
}
