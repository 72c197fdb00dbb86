/*
 * Runs one delivery attempt for a request on a SchedulerContext. It first dispatches a StoreSetup
 * for the event store. If a network is connected, it then sends the request at once through
 * dispatchNow; otherwise it hands the request to a RetryTask. A rejected dispatch also falls back
 * to the retry policy with the next attempt number, and onDone runs at the end in every case.
 */
package app.scheduler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.dispatch.DispatchRejectedException;
import app.dispatch.Dispatcher;
import app.events.EventStore;
import app.request.Request;
import app.request.RequestBase;
import app.setup.StoreSetup;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {

  public final SchedulerContext owner;

  public final Request request;

  public final int attempt;

  public final Runnable onDone;

  public DispatchRunnable(
      SchedulerContext owner, RequestBase request, int attempt, Runnable onDone) {
    this.owner = owner;
    this.request = request;
    this.attempt = attempt;
    this.onDone = onDone;
  }

  @Override
  public void run() {
    Request request = this.request;
    int attempt = this.attempt;
    Runnable onDone = this.onDone;
    SchedulerContext scheduler = this.owner;

    Dispatcher dispatcher = scheduler.dispatcher;
    try {
      EventStore eventStore = scheduler.eventStore;
      // A null event store throws NullPointerException here; the catch below does not handle it,
      // but onDone still runs in the finally block.
      Objects.requireNonNull(eventStore);
      dispatcher.dispatch(new StoreSetup(eventStore));

      // Check the network status first
      Context context = scheduler.context;
      ConnectivityManager connectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
      if (activeNetInfo != null && activeNetInfo.isConnected()) {
        // the network is now connected.
        scheduler.dispatchNow(request, attempt);
      } else {
        // When offline, RetryTask calls retryPolicy.retry with attempt + 1, so attempt 2 is
        // retried as attempt 3.
        dispatcher.dispatch(new RetryTask(scheduler, request, attempt));
      }
    } catch (DispatchRejectedException ignored) {
      scheduler.retryPolicy.retry(request, attempt + 1);
    } finally {
      onDone.run();
    }
  }
}
