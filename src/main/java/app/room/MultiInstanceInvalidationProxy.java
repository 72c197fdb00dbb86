/*
 * Client-side proxy that sends invalidated table names over the binder held in remote.
 */
package app.room;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationProxy implements MultiInstanceInvalidationCallback {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }


    @Override
    public final void onInvalidation(String[] tables)
            throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            parcel.writeStringArray(tables);
            // Transaction code 1 with FLAG_ONEWAY and a null reply parcel returns without waiting
            // for the receiver. The finally block recycles the parcel even if transact throws.
            remote.transact(1, parcel, null,
                    IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
