/*
 * A Runnable whose behaviour is chosen by taskType: it queues a FlushTask on a DispatchContext's
 * dispatcher, invokes an Action, or completes a Completable with false.
 */
package app.scheduler;

import app.action.Action;
import app.completion.Completable;

public final class DispatchTask implements Runnable {
  // 0 - DispatchContext
  // 1 - Action
  // any other - Completable
  public final int taskType;
  public final Object payload;

  public DispatchTask(int taskType, Object payload) {
    this.taskType = taskType;
    this.payload = payload;
  }

  @Override
  public void run() {
    // A payload of the wrong type for its taskType throws ClassCastException at the cast.
    switch (taskType) {
      case 0:
        {
          DispatchContext task = (DispatchContext) payload;
          // Re-schedules every pending request on the dispatcher
          task.dispatcher.dispatch(new FlushTask(task));
          return;
        }
      case 1:
        Action action = (Action) payload;
        action.invoke();
        return;
      default:
        Completable completable = (Completable) payload;
        completable.complete(false);
        return;
    }
  }
}
