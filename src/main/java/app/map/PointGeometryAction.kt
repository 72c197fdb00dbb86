/*
 * A no-argument action that starts adding a point on the map fragment.
 */
package app.map

import app.map2.GeometryType

class PointGeometryAction(private val receiver: MissionMapFragment) : () -> Unit {
    override fun invoke() {
        receiver.editGeometryController.startAdding(GeometryType.POINT)
    }
}
