/*
 * Gives ServiceHolder of TaskService the name TaskApi, as an alias rather than a new type.
 */
package wrappers

import common.ServiceHolder
import tasks.TaskService

typealias TaskApi = ServiceHolder<TaskService>
