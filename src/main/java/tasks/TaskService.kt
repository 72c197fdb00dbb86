/*
 * A marker interface with no members, wrapped by TaskApi's ServiceHolder.
 */
package tasks

interface TaskService
