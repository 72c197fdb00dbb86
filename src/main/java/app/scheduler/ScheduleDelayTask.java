/*
 * A Dispatcher task that turns a relative delay into an absolute time and schedules a request at
 * that time in the event store.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.request.Request;

public final class ScheduleDelayTask implements Dispatcher.Task {
  public final SchedulerContext owner;

  public final Request request;

  public final long delayMs;

  public ScheduleDelayTask(SchedulerContext owner, Request request, long delayMs) {
    this.owner = owner;
    this.request = request;
    this.delayMs = delayMs;
  }

  @Override
  public Object execute() {
    SchedulerContext scheduler = this.owner;
    Request request = this.request;
    long delayMs = this.delayMs;

    // The delay is added to wall-clock now, so a now of 10000 with a delayMs of 500 schedules the
    // request at 10500.
    long scheduledTime = scheduler.wallClock.now() + delayMs;
    scheduler.eventStore.scheduleAt(scheduledTime, request);
    return null;
  }
}
