package app.location;

import registration.ListenerRegistration;

public interface ListenerRegistry {
    /**
     * Sets the listener holder.
     */
    void setHolder(ListenerRegistration holder);
    /**
     * Returns the listener holder.
     */
    ListenerRegistration getHolder();

    /**
     * Invoked by the release notifiers when a stub's e() or f() fires.
     */
    void release();
}
