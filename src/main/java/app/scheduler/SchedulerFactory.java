/*
 * A factory that builds a new SchedulerContext on every get call and pulls each dependency from
 * its provider at that moment. Seven providers come in through the constructor. The wall-clock and
 * monotonic-clock providers cannot be passed in; they are fixed to the WallClockSource and
 * MonotonicClockSource holder instances.
 */
package app.scheduler;

import android.content.Context;

import app.backend.EventStoreFactory;
import app.dispatch.Dispatcher;
import app.events.EventStore;
import app.events.SchemaManager;
import app.inject.Factory;
import app.provider.Provider;
import scheduling.RuntimeFactory;
import app.time.Clock;
import app.time.MonotonicClockSource;
import app.time.WallClockSource;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Factory {
  public final Provider<Context> applicationContextProvider;

  public final Provider<EventStoreFactory> eventStoreFactoryProvider;

  public final Provider<EventStore> eventStoreProvider;

  public final Provider<RetryPolicy> retryPolicyProvider;

  public final Provider<Executor> executorProvider;

  public final Provider<Dispatcher> dispatcherProvider;

  public final Provider<Clock> wallClockProvider;

  public final Provider<Clock> monotonicClockProvider;

  public final Provider<SchemaManager> schemaManagerProvider;

  public SchedulerFactory(
      Provider<Context> applicationContextProvider,
      Provider<EventStoreFactory> eventStoreFactoryProvider,
      Provider<EventStore> eventStoreProvider,
      RuntimeFactory retryPolicyProvider,
      Provider<Executor> executorProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<SchemaManager> schemaManagerProvider) {
    // The clock sources are fixed holder instances used directly as Provider<Clock>, so callers
    // cannot supply other clocks through this constructor.
    WallClockSource wallClockSource = WallClockSource.Holder.INSTANCE;
    MonotonicClockSource monotonicClockSource = MonotonicClockSource.Holder.INSTANCE;
    this.applicationContextProvider = applicationContextProvider;
    this.eventStoreFactoryProvider = eventStoreFactoryProvider;
    this.eventStoreProvider = eventStoreProvider;
    // The RuntimeFactory is stored as a Provider<RetryPolicy>, so it must be one for this
    // assignment to compile.
    this.retryPolicyProvider = retryPolicyProvider;
    this.executorProvider = executorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.wallClockProvider = wallClockSource;
    this.monotonicClockProvider = monotonicClockSource;
    this.schemaManagerProvider = schemaManagerProvider;
  }

  @Override
  public Object get() {
    // Providers are called left to right in the order of the SchedulerContext constructor's
    // parameters. Swapping two arguments of the same type, such as the two clocks, would still
    // compile but would pass them to the wrong parameters.
    return new SchedulerContext(
        applicationContextProvider.get(),
        eventStoreFactoryProvider.get(),
        eventStoreProvider.get(),
        retryPolicyProvider.get(),
        executorProvider.get(),
        dispatcherProvider.get(),
        wallClockProvider.get(),
        monotonicClockProvider.get(),
        schemaManagerProvider.get());
  }
}
