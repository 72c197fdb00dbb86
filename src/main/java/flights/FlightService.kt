/*
 * A service type with no members, which flight.FlightService holds in a ServiceHolder.
 */
package flights

interface FlightService
