/*
 * GeometryStore is another name for EventDispatcher, the same type.
 */
package navigation

typealias GeometryStore = EventDispatcher
