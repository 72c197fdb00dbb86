/*
 * A Dispatcher task that returns whatever the owner's event store fetch gives for one request; it
 * keeps no state of its own.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.request.Request;

public final class FetchTask implements Dispatcher.Task {
  public final SchedulerContext owner;

  public final Request request;

  public FetchTask(SchedulerContext owner, Request request) {
    this.owner = owner;
    this.request = request;
  }

  @Override
  public Object execute() {
    return this.owner.eventStore.fetch(request);
  }
}
