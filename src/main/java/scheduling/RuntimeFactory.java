/*
 * Factory that produces a new JobWorkScheduler on each get call, from a context, an event store
 * and a scheduler config taken from providers.
 */
package scheduling;

import android.content.Context;

import app.scheduler.JobWorkScheduler;
import app.scheduler.SchedulerConfigBase;

import di.Factory;

import events.ConfigProvider;

import inject.Provider;

import persistence.EventStore;

import time.Clock;
import time.ClockFactory;

public final class RuntimeFactory implements Factory {

    public final Provider<Context> contextProvider;
    public final Provider<SchedulerConfigBase> configProvider;
    public final Provider<EventStore> workStoreProvider;
    public final Provider<Clock> clockProvider;

    /**
     * The constructor takes raw providers, so their result types are checked only when get uses
     * them. The clock provider is always the ClockFactory holder instance.
     */
    public RuntimeFactory(Provider contextProvider, Provider workStoreProvider, ConfigProvider configProvider) {
        ClockFactory clockFactory = ClockFactory.Holder.INSTANCE;
        this.contextProvider = contextProvider;
        this.workStoreProvider = workStoreProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockFactory;
    }

    @Override
    public final Object get() {
        // Providers are resolved on every call, in this order: context, store, config, clock.
        Context context = contextProvider.get();
        EventStore workStore = workStoreProvider.get();
        SchedulerConfigBase config = configProvider.get();
        Clock clock = clockProvider.get();
        return new JobWorkScheduler(context, workStore, config);
    }
}
