package app.events

/** Events from outside the map screen about its layers: [listener] gets the id of a layer to show. */
class MapEventSource {
    var listener: ((String) -> Unit)? = null
}
