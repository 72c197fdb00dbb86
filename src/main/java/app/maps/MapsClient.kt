/*
 * Lets app code refer to maps.MapApi under the name MapsClient.
 */
package app.maps

typealias MapsClient = maps.MapApi
