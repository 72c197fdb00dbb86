/*
 * Acts either as a toolbar menu listener, building a geometry from the owner's edition when the
 * validate item is tapped, or as a battery action forwarding the Boolean to AndroidBatteryMonitor.
 * Each method casts owner to its own type, so only the role matching the constructor argument
 * works.
 */
package app.map2

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.map2.MapEditController.EditState
import com.fendefen.infield.R
import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Polygon

/**
 * Serves as menu listener for a [MapEditController] and as battery callback for a
 * [BatteryMonitorObserver]; [owner] is whichever of the two it was made for.
 */
class ToolbarItemListener(val owner: Any) :
    Toolbar.OnMenuItemClickListener, Expected.Action<Boolean> {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val controller = owner as MapEditController
        if (item.itemId == R.id.edit_action_valid) {
            // Only an EditingState yields a geometry; in any other state nothing is emitted and
            // exitEdition is not called.
            val geometry: Geometry? = when (val state = controller.stateHolder.state) {
                is EditState.EditingState -> {
                    val points = state.edition.points
                    when (state.kind) {
                        GeometryType.LINE -> if (points.size >= 2) LineString.fromLngLats(points) else null
                        // A polygon needs three points and its ring is closed by repeating the
                        // first, so A, B, C becomes A, B, C, A.
                        GeometryType.POLYGON -> if (points.size >= 3) {
                            val list = ArrayList(points)
                            list.add(list.first())
                            Polygon.fromOuterInner(LineString.fromLngLats(list))
                        } else {
                            null
                        }
                        GeometryType.POINT -> points.firstOrNull()
                    }
                }
                else -> null
            }
            geometry?.let {
                controller.listener.onGeometryCreated(it)
                controller.exitEdition()
            }
        }
        return true
    }

    override fun run(value: Boolean) {
        AndroidBatteryMonitor.a(owner as BatteryMonitorObserver, value)
    }
}
