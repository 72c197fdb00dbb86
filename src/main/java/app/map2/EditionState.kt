/*
 * Mutable vertex list and selected vertex index shared by geometry editors.
 */
package app.map2

import com.mapbox.geojson.Point

data class EditionState(val points: ArrayList<Point> = ArrayList(), var selectedIndex: Int = -1)
