/*
 * deliver passes the result's status, the stored Boolean and the listener to n8.G_2.o; cleanUp
 * does nothing.
 */
package app.location;

/**
 * Task that completes with a fixed value.
 */
public final class LocationSettingTask extends LocationTask {
    public final Object value;
    public final O5.j listener;

    public LocationSettingTask(Boolean value, O5.j listener) {
        this.value = value;
        this.listener = listener;
    }

    @Override
    public final void deliver(StatusResult result) {
        n8.G_2.o(result.status, value, listener);
    }

    @Override
    public final void cleanUp() {
    }
}
