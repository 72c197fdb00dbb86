/*
 * Starts editing an existing annotation. Given its GeoJSON id and geometry, it puts the fragment's
 * edit controller into an updating state seeded with that geometry's vertices and tagged with the
 * geometry type and id. It acts only while the controller is idle, so a request that arrives
 * mid-edit is ignored. Geometries other than line, polygon and point fall through with no effect,
 * and the result is always Unit.
 */
package app.map

import app.map2.EditionState
import app.map2.GeometryType
import app.map2.MapEditController
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

class EditGeometryHandler(private val fragment: MissionMapFragment) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        val geoJsonId = first as String
        val geometry = second as Geometry

        val editGeometryController = fragment.editGeometryController

        if (editGeometryController.stateHolder.state is MapEditController.EditState.Idle) {
            when (geometry) {
                is LineString -> {
                    val points = geometry.coordinates()
                    // ArrayList(collection) copies the coordinates, so the editor gets its own
                    // mutable list apart from the Geometry's list.
                    val mutableList = ArrayList<Point>(points)
                    editGeometryController.applyState(
                        MapEditController.EditState.EditingState.UpdatingState(
                            GeometryType.LINE,
                            EditionState(points = mutableList),
                            geoJsonId
                        )
                    )
                }
                is Polygon -> {
                    // Only the outer ring is taken, so any holes are not edited. A polygon with no
                    // outer ring yields an empty list.
                    val points = geometry.outer()?.coordinates() ?: emptyList()
                    val mutableList = ArrayList<Point>(points)
                    // The outer ring repeats its first point at the end; drop it
                    if (mutableList.isNotEmpty()) {
                        // For example, a triangle ring A,B,C,A leaves A,B,C as the editable
                        // vertices; an empty list is skipped, so removeLast cannot throw here.
                        mutableList.removeLast()
                    }
                    editGeometryController.applyState(
                        MapEditController.EditState.EditingState.UpdatingState(
                            GeometryType.POLYGON,
                            EditionState(points = mutableList),
                            geoJsonId
                        )
                    )
                }

                is Point -> {
                    // A point becomes a one-vertex list, so every geometry type reaches the editor
                    // as a list of points.
                    val initialPoints = arrayListOf(geometry)
                    editGeometryController.applyState(
                        MapEditController.EditState.EditingState.UpdatingState(
                            GeometryType.POINT,
                            EditionState(points = initialPoints),
                            geoJsonId
                        )
                    )
                }
            }
        }

        return Unit
    }
}
