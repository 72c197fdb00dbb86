package location

import form.FormReporter

/** The location service of app/di/RepositoryDefinition. */
class LocationService(val locationClient: LocationClient, val formReporter: FormReporter)
