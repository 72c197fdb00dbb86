package app.location;

import com.google.android.gms.common.api.Status;

public final class StatusResultCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        int header = x5.b_2.m(parcel);
        Status status = null;

        while (parcel.dataPosition() < header) {
            int type = parcel.readInt();

            if (((char) type) != '\u0001') {
                x5.b_2.l(parcel, type);
            } else {
                status = x5.b_2.b(parcel, type, Status.CREATOR);
            }
        }

        x5.b_2.f(parcel, header);
        return new StatusResult(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new StatusResult[size];
    }
}
