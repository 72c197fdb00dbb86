package shared

/** The app-wide location component that app/di/PlantFormDefinition reads the location state from. */
object Globals {
    var locationComponent: LocationComponent? = null
}

class LocationComponent(val locationState: Any)
