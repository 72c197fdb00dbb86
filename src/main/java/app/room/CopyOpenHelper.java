/*
 * Open helper that also implements OpenHelperHolder, with getDelegate returning null. On its first
 * call, getWritableDatabase runs openDatabase(true), and the created flag records that this
 * happened.
 */
package app.room;

import java.io.File;

import o2.SupportSQLiteDatabase;
import o2.SupportSQLiteOpenHelper;

public final class CopyOpenHelper implements SupportSQLiteOpenHelper, OpenHelperHolder {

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
    public final synchronized void close() {
        throw null;
    }



    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        if (!created) {
            openDatabase(true);
            // The flag is set only after openDatabase returns, so if opening throws, the next call
            // tries again instead of skipping.
            created = true;
        }
        throw null;
    }


    public boolean created;

    public DatabaseConfiguration configuration;

    /**
     * Throws IllegalStateException for any argument, null included, without touching the file.
     */
    public final void copyFromFile(File file) {
        throw new IllegalStateException("copyFromAssetPath, copyFromFile and copyFromInputStream are "
                + "all null!");
    }


    
    public final void openDatabase(boolean verifyDatabase) {
        throw null;
    }
}
