package app.location;

import com.google.android.gms.location.J_2;

import v5.h_2;

/**
 * Keeps a reference to a {@link h_2}.
 */
public final class LocationHolderCall extends J_2 {
    /**
     * The constructor never sets this; it stays null until assigned.
     */
    public h_2 holder;

    public LocationHolderCall(String descriptor) {
        super(descriptor);
    }
}
