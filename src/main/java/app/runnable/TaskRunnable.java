/*
 * Dispatches on type: 0 passes the payload to a static routine, 1 invokes it as a zero-argument
 * callback, and any other value finishes it as a task handle with true.
 */
package app.runnable;

import androidx.work.impl.background.systemalarm.c_2;

import callback.ZeroArgCallback;

import task.TaskHandle;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object payload;

    public TaskRunnable(final int type, final Object payload) {
        super();

        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (type) {
            default -> ((TaskHandle) payload).finish(true);

            case 1 -> ((ZeroArgCallback<?>) payload).invoke();

            case 0 -> c_2.c((c_2) payload);
        }
    }
}
