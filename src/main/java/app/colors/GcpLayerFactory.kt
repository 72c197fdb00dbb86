/*
 * Makes the map layer group for one ground-control-point model: a GeoJSON source and a circle
 * layer that share the model's id. The companion object holds separate static helpers. These pack
 * two floats into one long, test whether a point lies near a line segment, and compare, print or
 * clear a slice of an object array.
 */
package app.colors

import android.graphics.Color
import android.graphics.PointF
import app.map.layers.LayerFactory
import app.map.layers.LayerGroup
import app.map.layers.LayerModel
import com.mapbox.maps.extension.style.layers.generated.circleLayer
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource

class GcpLayerFactory : LayerFactory {
    override fun create(model: LayerModel): LayerGroup {
        // Any model that is not a MapGcp throws ClassCastException here.
        val gcp = model as MapGcp
        val id = gcp.id
        val src = geoJsonSource(id)
        // The layer id and its source id are both the model id, so the circle layer draws from
        // this source.
        val layer = circleLayer(id, id) {
            // This is the starting style; MapGcpLayer.update later replaces the colour to show the
            // selection.
            circleRadius(4.0)
            circleColor(ColorConstants.ORANGE)
            circleStrokeColor(Color.BLACK)
            circleStrokeWidth(1.0)
        }
        return MapGcpLayer(id, src, layer)
    }

    companion object {
        // Packs the raw bits of two floats into one long, the first in the high half.
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            // A negative second float has its sign bit set, and without the mask its sign
            // extension from toLong would overwrite the high half that holds the first float.
            val packed = (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            return packed
        }

        // Packs the raw bits of two floats into one long, the first in the high half.
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            val high = first.toRawBits().toLong()
            val packed = (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
            return packed
        }

        // True when the point lies within 40 units of the segment and inside its main-axis range.
        @JvmStatic
        fun isPointNearSegment(start: PointF, end: PointF, point: PointF): Boolean {
            // Segments that are almost vertical skip the slope formula, which would divide by a
            // tiny or zero x difference.
            val horizontalDistance = Math.abs(end.x - start.x)
            // For a segment narrower than 40, the point's x must lie within 40 of the start's x.
            // Wider segments test vertical distance to the line instead.
            if (horizontalDistance < 40.0f) {
                val x = start.x
                val pointX = point.x
                if (!(Math.abs(pointX - x) < 40.0f)) {
                    return false
                }
            } else {
                val endY = end.y
                val startY = start.y
                val endX = end.x
                val startX = start.x
                // This measures vertical distance to the infinite line, not perpendicular
                // distance. Example: start (0,0), end (100,100), point (50,80) gives slope 1 and
                // line y=50, and |80-50|=30 is under 40, so the point passes.
                val slope = (endY - startY) / (endX - startX)
                if (!(Math.abs(point.y - (slope * point.x + (startY - startX * slope))) < 40.0f)) {
                    return false
                }
            }
            val deltaX = end.x - start.x
            val deltaY = end.y - start.y
            // The range test uses the axis along which the segment spans more. In the example,
            // deltaX 100 ≥ deltaY 100, and x=50 lies in [0,100], so the result is true.
            if (Math.abs(deltaX) >= Math.abs(deltaY)) {
                if (deltaX > 0.0f) {
                    if (!(start.x <= point.x && point.x <= end.x)) {
                        return false
                    }
                } else {
                    if (!(end.x <= point.x && point.x <= start.x)) {
                        return false
                    }
                }
            } else if (deltaY > 0.0f) {
                if (!(start.y <= point.y && point.y <= end.y)) {
                    return false
                }
            } else {
                if (!(end.y <= point.y && point.y <= start.y)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            val size = other.size
            // A length mismatch returns false at once; elements are compared with equals, and
            // nulls are allowed.
            if (length == size) {
                for (index in 0 until length) {
                    if (array[offset + index] != other[index]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
            // The capacity is only an estimate, and the builder grows if elements print longer.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                // The identity check keeps a collection that contains itself from recursing
                // forever when printed.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun resetRange(array: Array<Any?>, fromIndex: Int, toIndex: Int) {
            // fromIndex is inclusive and toIndex is exclusive, and nothing happens when fromIndex
            // ≥ toIndex.
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

    }
}
