/*
 * A Dispatcher task that passes a request back to the owner's retry policy with its attempt number
 * raised by one, so a task built with attempt 0 retries as attempt 1; it returns null.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.request.Request;

public final class RetryTask implements Dispatcher.Task {

  public final SchedulerContext owner;

  public final Request request;

  public final int attempt;

  public RetryTask(SchedulerContext owner, Request request, int attempt) {
    this.owner = owner;
    this.request = request;
    this.attempt = attempt;
  }

  @Override
  public Object execute() {
    SchedulerContext scheduler = this.owner;
    Request request = this.request;
    int attempt = this.attempt;

    scheduler.retryPolicy.retry(request, attempt + 1);
    return null;
  }
}
