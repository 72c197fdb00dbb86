/*
 * Wraps a remote binder as a FusedLocationCallback, handing BaseProxy the fused location provider
 * callback interface descriptor.
 */
package app.location;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends BaseProxy
        implements FusedLocationCallback {

    public FusedLocationCallbackProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
