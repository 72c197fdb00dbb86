/*
 * A no-argument action that starts adding a line on the map fragment.
 */
package app.map

import app.map2.GeometryType

class LineGeometryAction(private val receiver: MissionMapFragment) : () -> Unit {
    override fun invoke() {
        receiver.editGeometryController.startAdding(GeometryType.LINE)
    }
}
