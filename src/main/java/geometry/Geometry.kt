package geometry

import android.graphics.PointF

// True when the point lies within 40 units of the segment and inside its main-axis range.
fun isPointOnLine(start: PointF, end: PointF, point: PointF): Boolean {
    val horizontalDistance = Math.abs(end.x - start.x)
    // For a segment narrower than 40, the point's x must lie strictly between the end x
    // values. Wider segments test vertical distance to the line instead.
    if (horizontalDistance < 40.0f) {
        val x = start.x
        val pointX = point.x
        if (!(x < pointX && pointX < end.x) && !(end.x < pointX && pointX < x)) {
            return false
        }
    } else {
        val endY = end.y
        val startY = start.y
        val endX = end.x
        val startX = start.x
        // The horizontal extent is at least 40 here, so the divisor is never zero.
        val slope = (endY - startY) / (endX - startX)
        if (!(Math.abs(point.y - (slope * point.x + (startY - startX * slope))) < 40.0f)) {
            return false
        }
    }
    // The point must also fall inclusively within the segment's span on its dominant axis.
    // For example, start (0,0), end (100,50) and point (50,30) give line y 25 and distance
    // 5, and x 50 lies within 0..100, so the result is true.
    val deltaX = end.x - start.x
    val deltaY = end.y - start.y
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
