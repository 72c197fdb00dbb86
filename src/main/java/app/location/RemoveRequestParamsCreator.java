/*
 * Rebuilds RemoveRequestParams by reading numbered fields until the end position from x5.b_2.m,
 * then passes them to the constructor, whose argument order differs from the declaration order
 * here.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class RemoveRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = x5.b_2.m(parcel);

        IBinder listenerBinder = null;
        IBinder callbackBinder = null;
        PendingIntent pendingIntent = null;
        String tag = null;
        // Absent fields keep these defaults: priority 0 and null for the binders, intent and tag.
        int priority = 0;

        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header give the field number, so order in the parcel does not
            // matter.
            switch ((char)header) {
                case 1:
                    priority = x5.b_2.i(parcel, header);
                    break;
                case 2:
                    callbackBinder = x5.b_2.h(parcel, header);
                    break;
                case 3:
                    listenerBinder = x5.b_2.h(parcel, header);
                    break;
                case 4:
                    pendingIntent = x5.b_2.b(parcel, header, PendingIntent.CREATOR);
                    break;
                case 6:
                    tag = x5.b_2.c(parcel, header);
                    break;
                // Unknown numbers, including 5, are skipped so later fields still line up.
                default:
                    x5.b_2.l(parcel, header);
            }
        }

        x5.b_2.f(parcel, end);
        return new RemoveRequestParams(priority, callbackBinder, listenerBinder, pendingIntent, tag);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RemoveRequestParams[i];
    }
}
