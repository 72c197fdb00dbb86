package app.location;

import v5.h_2;

public interface ListenerRegistry {
    /**
     * Sets the listener holder.
     */
    void setHolder(h_2 holder);
    /**
     * Returns the listener holder.
     */
    h_2 getHolder();

    /**
     * Invoked by the release notifiers when a stub's e() or f() fires.
     */
    void release();
}
