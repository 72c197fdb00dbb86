package app.location;

import com.google.android.gms.location.l_2;

import v5.h_2;

/**
 * Notifier that releases the registry of the owning {@link LocationCallbackStub}.
 */
public final class CallbackReleaseNotifier implements h_2.b_2 {
    public final LocationCallbackStub owner;
    public CallbackReleaseNotifier(LocationCallbackStub owner) {
        this.owner = owner;
    }
    /**
     * The cast only checks the listener type. The release acts on the owner's registry.
     */
    @Override
    public final void a(Object listener) {
        l_2 callback = (l_2) listener;
        owner.holder.release();
    }
}
