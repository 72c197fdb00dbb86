package geometry

import android.graphics.PointF
import app.colors.GcpLayerFactory

// True when the point lies within 40 units of the segment and inside its main-axis range. The
// body stays where the first commit had it, in GcpLayerFactory's companion.
fun isPointOnLine(start: PointF, end: PointF, point: PointF): Boolean =
    GcpLayerFactory.isPointNearSegment(start, end, point)
