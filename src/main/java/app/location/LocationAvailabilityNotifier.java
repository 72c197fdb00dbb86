/*
 * Holds one LocationAvailability; when a is called, it casts the listener to l_2 and passes that
 * value to onLocationAvailability.
 */
package app.location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.l_2;

import v5.h_2;

/**
 * Notifier that delivers a {@link LocationAvailability} change to the listener.
 */
public final class LocationAvailabilityNotifier implements h_2.b_2 {
    /**
     * Fixed at construction, so repeated calls deliver the same value.
     */
    public final LocationAvailability availability;
    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }
    @Override
    public final void a(Object listener) {
        ((l_2) listener).onLocationAvailability(availability);
    }
}
