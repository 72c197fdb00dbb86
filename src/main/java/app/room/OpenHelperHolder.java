/*
 * Gives access to an underlying SupportSQLiteOpenHelper, which may be null.
 */
package app.room;

public interface OpenHelperHolder {

    o2.SupportSQLiteOpenHelper getDelegate();
}
