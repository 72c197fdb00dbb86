/*
 * Factory that builds a new DefaultScheduler on each get call, pulling each dependency from its
 * provider at that moment.
 */
package scheduling;

import app.scheduler.WorkScheduler;

import backends.BackendRegistry;

import di.Factory;

import inject.Provider;

import java.util.concurrent.Executor;

import persistence.EventStore;

import synchronization.StoreGuard;

public final class DefaultSchedulerFactory implements Factory {
    /**
     * Providers are stored as Object and cast only in get. A wrong type therefore fails there with
     * ClassCastException, not at construction.
     */
    public final Object executorProvider;
    public final Object transportProvider;
    public final Object backendProvider;
    public final Object workStoreProvider;
    public final Object guardProvider;

    public DefaultSchedulerFactory(Object executorProvider, Object transportProvider, Object backendProvider, Object workStoreProvider, Object guardProvider) {
        this.executorProvider = executorProvider;
        this.transportProvider = transportProvider;
        this.backendProvider = backendProvider;
        this.workStoreProvider = workStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public Object get() {
        // Calls each provider once per get, in this order: executor, transport, backend, work
        // store, guard.
        return new DefaultScheduler(
                (Executor) ((Provider) executorProvider).get(),
                (BackendRegistry) ((Provider) transportProvider).get(),
                (WorkScheduler) ((Provider) backendProvider).get(),
                (EventStore) ((Provider) workStoreProvider).get(),
                (StoreGuard) ((Provider) guardProvider).get());
    }
}
