/*
 * A Dispatcher task that hands every pending request in the store to the retry policy as attempt
 * 1; an empty store does nothing.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.request.Request;

public final class FlushTask implements Dispatcher.Task {
  public final DispatchContext task;

  public FlushTask(DispatchContext task) {
    this.task = task;
  }

  @Override
  public Object execute() {
    DispatchContext task = this.task;

    for (Request request : task.store.pendingRequests()) {
      task.retryPolicy.retry(request, 1);
    }

    return null;
  }
}
