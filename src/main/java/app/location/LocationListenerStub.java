/*
 * Built with the ILocationListener descriptor; e(), also called by LocationRemoveTask.cleanUp,
 * gives the registry's holder a ListenerReleaseNotifier, which calls release() on that registry.
 */
package app.location;

import com.google.android.gms.location.P_2;

/**
 * Location listener binder stub backed by a {@link ListenerRegistry}.
 */
public final class LocationListenerStub extends P_2 {
    public final ListenerRegistry holder;
    public LocationListenerStub(ListenerSession holder) {
        super("com.google.android.gms.location.ILocationListener");
        this.holder = holder;
    }
    @Override
    public final void e() {
        this.holder.getHolder().b(new ListenerReleaseNotifier(this));
    }
}
