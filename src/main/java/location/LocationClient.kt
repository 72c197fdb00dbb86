package location

import android.content.Context

/** The location client of app/di/RepositoryDefinition's LocationService. */
class LocationClient(val context: Context)
