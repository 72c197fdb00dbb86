/*
 * Holds style setup blocks for building Mapbox layers; ComposeHelpers.create passes the circle
 * block, so each flight point starts at radius 6 with a black stroke in the default color.
 */
package flight.map

import android.graphics.Color
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl

object LayerStyleInit {
    val PREVIEW_LINE_INIT: LineLayerDsl.() -> Unit = {
        lineWidth(2.5)
        lineColor(Color.BLACK)
    }

    val ATTACHMENT_GEOJSON_INIT: Boolean.() -> Unit = {}

    val ATTACHMENT_CIRCLE_INIT: CircleLayerDsl.() -> Unit = {
        circleRadius(6.0)
        circleColor(DatasetAttachmentState.defaultColor)
        circleStrokeColor(Color.BLACK)
        circleStrokeWidth(1.0)
    }
}
