/*
 * A no-argument action that starts adding a polygon on the map fragment.
 */
package app.map

import app.map2.GeometryType

class PolygonGeometryAction(private val receiver: MissionMapFragment) : () -> Unit {
    override fun invoke() {
        receiver.editGeometryController.startAdding(GeometryType.POLYGON)
    }
}
