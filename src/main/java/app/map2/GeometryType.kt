package app.map2

/** The kind of geometry drawn or edited on the map. */
enum class GeometryType { POINT, LINE, POLYGON }
