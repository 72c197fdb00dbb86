package flight

import common.ServiceHolder

/** The flights service of app/di/ApiServiceDefinition, held like the other services. */
typealias FlightService = ServiceHolder<flights.FlightService>
