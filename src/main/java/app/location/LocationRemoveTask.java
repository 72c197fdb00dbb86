package app.location;

/**
 * Task that completes without a value and hands clean-up to its listener stub.
 */
public final class LocationRemoveTask extends LocationTask {
    public final O5.j listener;
    public final com.google.android.gms.location.Q_2 client;

    public LocationRemoveTask(O5.j listener, LocationListenerStub client) {
        super();
        this.listener = listener;
        this.client = client;
    }

    @Override
    public final void deliver(StatusResult result) {
        // Completes with a null value, since removal produces no result.
        n8.G_2.o(result.status, null, listener);
    }

    @Override
    public final void cleanUp() {
        // On a LocationListenerStub this queues a ListenerReleaseNotifier, which releases the
        // stub's registry.
        client.e();
    }
}
