/*
 * Built with the ILocationCallback descriptor; f() gives the registry's holder a
 * CallbackReleaseNotifier, whose a() calls release() on this stub's registry.
 */
package app.location;

import com.google.android.gms.location.M_2;

/**
 * Location callback binder stub backed by a {@link ListenerRegistry}.
 */
public final class LocationCallbackStub extends M_2 {
    public final ListenerRegistry holder;
    public LocationCallbackStub(ListenerRegistry holder) {
        super("com.google.android.gms.location.ILocationCallback");
        this.holder = holder;
    }
    @Override
    public final void f() {
        this.holder.getHolder().b(new CallbackReleaseNotifier(this));
    }
}
