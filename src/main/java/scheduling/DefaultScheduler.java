/*
 * Scheduler that hands each schedule request to an executor and returns at once. The queued task
 * is built from this scheduler, the destination, the callback and the event. It can reach the
 * backend, transport registry, store guard and event store held here.
 */
package scheduling;

import app.scheduler.WorkScheduler;

import backends.BackendRegistry;

import callbacks.ScheduleCallback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStore;

import runtime.Destination;
import runtime.Event;
import runtime.RuntimeHost;

import synchronization.StoreGuard;

public final class DefaultScheduler implements Scheduler {
    /**
     * Logger named after RuntimeHost rather than this class.
     */
    public static final Logger logger = Logger.getLogger(RuntimeHost.class.getName());
    public final WorkScheduler backend;
    public final Executor executor;
    public final BackendRegistry transport;
    public final StoreGuard guard;
    public final EventStore workStore;

    public DefaultScheduler(Executor executor, BackendRegistry transport, WorkScheduler backend, EventStore workStore, StoreGuard guard) {
        this.executor = executor;
        this.transport = transport;
        this.backend = backend;
        this.workStore = workStore;
        this.guard = guard;
    }

    @Override
    public void schedule(Destination context, Event event, ScheduleCallback callback) {
        // The task takes its arguments as scheduler, destination, callback, event, then 1, which
        // differs from this method's parameter order.
        executor.execute(
                new com.mapbox.maps.extension.style.sources.generated.b_2(this, context, callback, event, 1));
    }
}
