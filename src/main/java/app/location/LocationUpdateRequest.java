/*
 * Parcelable request carrying a version, a LocationRequest2 and two optional binder callbacks: an
 * orientation listener and a fused location callback. The constructor turns each binder into an
 * interface object. writeToParcel writes fields 1 to 4, which LocationUpdateRequestCreator reads
 * back by tag before calling this constructor.
 */
package app.location;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;

public final class LocationUpdateRequest extends x5.a_2 {

    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new LocationUpdateRequestCreator();

    public final int versionCode;

    public final LocationRequest2 request;

    public final com.google.android.gms.location.K_2 orientationListener;

    public final FusedLocationCallback fusedCallback;

    public LocationUpdateRequest(
            int versionCode,
            LocationRequest2 request,
            IBinder orientationListenerBinder,
            IBinder fusedCallbackBinder) {
        this.versionCode = versionCode;
        this.request = request;

        com.google.android.gms.location.K_2 listener = null;
        // queryLocalInterface returns the implementation itself when the binder lives in this
        // process; otherwise the binder is wrapped in a proxy for the same descriptor. A null
        // binder leaves the field null.
        if (orientationListenerBinder != null) {
            int v = com.google.android.gms.location.J_2.a;
            IInterface iInterface =
                    orientationListenerBinder.queryLocalInterface("com.google.android.gms.location.IDeviceOrientationListener");
            if (iInterface instanceof com.google.android.gms.location.K_2) {
                listener = (com.google.android.gms.location.K_2) iInterface;
            } else {
                listener = new com.google.android.gms.location.I_2(orientationListenerBinder, "com.google.android.gms.location.IDeviceOrientationListener");
            }
        }
        this.orientationListener = listener;

        FusedLocationCallback callbackProxy = null;
        if (fusedCallbackBinder != null) {
            IInterface iInterface =
                    fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
            if (iInterface instanceof FusedLocationCallback) {
                callbackProxy = (FusedLocationCallback) iInterface;
            } else {
                callbackProxy = new FusedLocationCallbackProxy(fusedCallbackBinder);
            }
        }
        this.fusedCallback = callbackProxy;
    }

    @Override
    public final void writeToParcel(android.os.Parcel parcel, int flags) {
        int start = A.a_2.u(parcel, 20293);
        // Field ids match the creator's tags: 1 is the version, 2 the request, 3 the orientation
        // binder and 4 the fused callback. The creator skips any other tag when reading.
        A.a_2.w(parcel, 1, 4);
        parcel.writeInt(versionCode);
        A.a_2.q(parcel, 2, request, flags);
        IInterface listener = this.orientationListener;
        // A null listener or callback is written as a null binder, which the creator reads back
        // and the constructor keeps as null.
        A.a_2.p(parcel, 3, listener == null ? null : listener.asBinder());
        IInterface callback = this.fusedCallback;
        A.a_2.p(parcel, 4, callback != null ? callback.asBinder() : null);
        A.a_2.v(parcel, start);
    }
}
