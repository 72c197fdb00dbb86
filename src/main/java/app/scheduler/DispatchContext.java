/*
 * Bundles the dispatcher that DispatchTask uses and the store and retry policy that FlushTask
 * reads when re-queuing pending requests; its fields are set once and never reassigned.
 */
package app.scheduler;

import app.dispatch.Dispatcher;
import app.events.EventStore;

import java.util.concurrent.Executor;

public final class DispatchContext {
  public final Executor executor;

  public final EventStore store;

  public final RetryPolicy retryPolicy;

  public final Dispatcher dispatcher;

  public DispatchContext(
      Executor executor, EventStore store, RetryPolicy retryPolicy, Dispatcher dispatcher) {
    this.executor = executor;
    this.store = store;
    this.retryPolicy = retryPolicy;
    this.dispatcher = dispatcher;
  }
}
