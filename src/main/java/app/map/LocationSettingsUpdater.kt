/*
 * Callback whose kind picks the action: kind 0 configures the location component with a bearing
 * puck, and every other kind syncs the form's description field with a new value.
 */
package app.map

import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings
import com.mapbox.maps.plugin.locationcomponent.location
import annotation.edit.AnnotationFormBinder

class LocationSettingsUpdater(private val kind: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> 
            (value as LocationComponentSettings).run {
                val ctx = (owner as IndicatorPositionListener).context

                locationPuck = (owner as IndicatorPositionListener).mapView.location.createDefault2DPuck(ctx, withBearing = true)

                enabled = true

                // Draws the puck above the layer with this id.
                layerAbove = "layer-index-manager-user-loc"
            }
            else -> (owner as AnnotationFormBinder).binding.run {
                // Setting the text only on a change avoids re-firing text watchers for the same
                // text.
                if (descriptionEditText.text.toString() != value as String) descriptionEditText.setText(value)
            }
        }
    }
}
