package app.location;

import android.os.IBinder;

public final class LocationUpdateRequestCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int end = x5.b_2.m(parcel);

        LocationRequest2 request = null;
        IBinder callback1 = null;
        IBinder callback2 = null;
        int versionCode = 1;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            char tag = (char) header;

            if (tag == '\u0001') {
                versionCode = x5.b_2.i(parcel, header);
            } else if (tag == '\u0002') {
                request = x5.b_2.b(parcel, header, LocationRequest2.CREATOR);
            } else if (tag == '\u0003') {
                callback1 = x5.b_2.h(parcel, header);
            } else if (tag == '\u0004') {
                callback2 = x5.b_2.h(parcel, header);
            } else {
                x5.b_2.l(parcel, header);
            }
        }
        x5.b_2.f(parcel, end);
        return new LocationUpdateRequest((int) versionCode,
         request,
         callback1,
          callback2);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
