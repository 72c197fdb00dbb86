/*
 * Immutable parcelable holding an int, two IBinders, a PendingIntent and a String; writeToParcel
 * emits them as fields 1 to 4 and 6, the numbers RemoveRequestParamsCreator reads back.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class RemoveRequestParams extends x5.a_2 {
    public static final Parcelable.Creator<RemoveRequestParams> CREATOR = new RemoveRequestParamsCreator();
    public final int priority;
    public final IBinder callbackBinder;
    public final IBinder listenerBinder;
    public final PendingIntent pendingIntent;
    public final String tag;

    public RemoveRequestParams(int priority, IBinder callbackBinder, IBinder listenerBinder, PendingIntent pendingIntent, String tag) {
        this.priority = priority;
        this.callbackBinder = callbackBinder;
        this.listenerBinder = listenerBinder;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here is handed to A.a_2.v after the last field, so every field sits
        // between these two calls.
        int header = A.a_2.u(parcel, 20293);
        // Field 1 gets length 4, matching the raw int written next.
        A.a_2.w(parcel, 1, 4);
        parcel.writeInt(priority);
        A.a_2.p(parcel, 2, callbackBinder);
        A.a_2.p(parcel, 3, listenerBinder);
        A.a_2.q(parcel, 4, pendingIntent, i);
        A.a_2.r(parcel, 6, tag);
        A.a_2.v(parcel, header);
    }
}
