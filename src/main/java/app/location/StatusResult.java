/*
 * Parcelable result wrapping one Status, exposed through getStatus and written as field 1, the
 * only tag StatusResultCreator keeps when rebuilding it.
 */
package app.location;

import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResult extends x5.a_2 implements u5.j {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    static {
        new StatusResult(Status.u);
    }
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }
    @Override
    public final Status getStatus() {
        return status;
    }
    @Override
    public final void writeToParcel(android.os.Parcel out, int flags) {

        int uIndex = A.a_2.u(out, 20293);

        // If field 1 is absent when reading, the creator leaves status null.
        A.a_2.q(out, 1, status, flags);

        A.a_2.v(out, uIndex);
    }
}
