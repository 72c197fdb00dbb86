/*
 * A Dispatcher task that persists a batch of events and then schedules one request in the same
 * event store, at wall-clock now plus delayMs.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.events.EventStore;
import app.request.Request;

public final class ScheduleEventsTask implements Dispatcher.Task {
  public final SchedulerContext owner;

  public final Iterable events;

  public final Request request;

  public final long delayMs;

  public ScheduleEventsTask(
      SchedulerContext owner, Iterable events, Request request, long delayMs) {
    this.owner = owner;
    this.events = events;
    this.request = request;
    this.delayMs = delayMs;
  }

  @Override
  public Object execute() {
    SchedulerContext scheduler = this.owner;
    EventStore eventStore = scheduler.eventStore;
    Iterable events = this.events;
    Request request = this.request;
    long delayMs = this.delayMs;

    // Events are persisted before scheduling, so if persistAll throws, the request is not
    // scheduled.
    eventStore.persistAll(events);
    eventStore.scheduleAt(scheduler.wallClock.now() + delayMs, request);
    return null;
  }
}
