/*
 * Gives MapController a second name; both names denote one type.
 */
package app.map

typealias LayoutPreferences = app.map.controller.MapController
