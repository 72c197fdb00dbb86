package app.location;

import com.google.android.gms.location.m_2;

import v5.h_2;

/**
 * Notifier that releases the registry of the owning {@link LocationListenerStub}.
 */
public final class ListenerReleaseNotifier implements h_2.b_2 {
    public final LocationListenerStub owner;
    public ListenerReleaseNotifier(LocationListenerStub owner) {
        this.owner = owner;
    }
    /**
     * The cast only checks the listener type. The release acts on the owner's registry.
     */
    @Override
    public final void a(Object listener) {
        m_2 locationListener = (m_2) listener;
        owner.holder.release();
    }
}
