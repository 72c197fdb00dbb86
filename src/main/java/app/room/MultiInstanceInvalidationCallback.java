/*
 * Binder interface whose single call delivers the names of invalidated tables.
 */
package app.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {

    void onInvalidation(String[] invalidatedTablesNames)
            throws RemoteException;
}
