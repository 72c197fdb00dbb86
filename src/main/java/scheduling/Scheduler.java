/*
 * Contract for scheduling an event for a destination with a callback.
 */
package scheduling;

import callbacks.ScheduleCallback;

import runtime.Destination;
import runtime.Event;

public interface Scheduler {
    void schedule(Destination context, Event event, ScheduleCallback callback);
}
