// SCAFFOLD (never lands on main): skeleton of map-edit's MapEditController with the members app/map calls
package app.map2

class MapEditController(vararg dependencies: Any?) {
    interface EditListener {
        fun onGeometryCreated(geometry: com.mapbox.geojson.Geometry)
        fun onAnnotationDeselected()
        fun onSelectionReset()
    }
    class EditSession(var state: Any, var isValid: Boolean)
    sealed class EditState {
        object Idle : EditState()
        open class EditingState : EditState()
    }
    sealed class EditingState {
        object Idle : EditingState()
        sealed class Active : EditingState() {
            class Drawing : Active()
            class Editing(val annotationId: String) : Active()
        }
    }
    val stateHolder: EditSession get() = TODO()
    fun showDiscardDialog(): Unit = TODO()
    fun exitEdition() {}
}
