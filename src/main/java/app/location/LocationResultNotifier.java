/*
 * Holds one LocationResult and, each time a is called, casts the listener to l_2 and passes the
 * result to onLocationResult.
 */
package app.location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.l_2;

import v5.h_2;

/**
 * Notifier that delivers a {@link LocationResult} to the listener.
 */
public final class LocationResultNotifier implements h_2.b_2 {
    public final LocationResult result;
    public LocationResultNotifier(LocationResult result) { this.result = result; }
    @Override
    public final void a(Object listener) {
        ((l_2) listener).onLocationResult(this.result);
    }
}
