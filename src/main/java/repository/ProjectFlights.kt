package repository

import flights.FlightService

/** The flights of one project (app/di/MainViewModelDefinition), read through the flights client. */
class ProjectFlights(val projectId: String, val flights: FlightService)
