/*
 * A Dispatcher task that saves a batch of events through the owner's event store and returns null;
 * the events are held as a raw Iterable.
 */
package app.scheduler;

import app.dispatch.Dispatcher;

public final class SaveEventsTask implements Dispatcher.Task {

  public final SchedulerContext owner;

  public final Iterable events;

  public SaveEventsTask(SchedulerContext owner, Iterable events) {
    this.owner = owner;
    this.events = events;
  }

  @Override
  public Object execute() {
    SchedulerContext scheduler = this.owner;
    Iterable events = this.events;

    scheduler.eventStore.save(events);
    return null;
  }
}
