package app.tasks

import com.google.android.gms.tasks.Task

/** Handles a finished Play Services [Task]. */
interface TaskHandler {
    fun handle(task: Task<*>): Any?
}
