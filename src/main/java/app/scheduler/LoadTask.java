/*
 * A Dispatcher task that returns the owner's event store load result for one request, with no
 * logic or state of its own.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.request.Request;

public final class LoadTask implements Dispatcher.Task {
  public final SchedulerContext owner;

  public final Request request;

  public LoadTask(SchedulerContext owner, Request request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public Object execute() {
    return this.owner.eventStore.load(request);
  }
}
