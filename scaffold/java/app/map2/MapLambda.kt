// SCAFFOLD (never lands on main)
package app.map2

// Skeleton of app.map2.MapLambda (map-edit, missing in the tree), which GeometryLayerFactory uses
// as the init block of a polygon annotation's fill layer.
class MapLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = TODO()
}
