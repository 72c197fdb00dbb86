/*
 * One callback type covers seven kinds, and each branch's casts of owner and argument must match
 * the kind it was built with, or the call throws ClassCastException. The kinds update raster
 * layers, show or hide form icons after a save result, style highlight circles, resolve attachment
 * text, write checkbox and expanded states, and emit company rows into a lazy list. The no-arg
 * constructor picks kind 2. Only kind 3 returns something other than Unit.
 */
package app.map

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import annotation.edit.SaveResult
import app.company.CompanyItem
import app.company.CompanyRow
import app.map.layers.LayerModel
import app.picker.PropertyState
import app.picker.PropertyStateCheckbox
import app.ui.attachments.AttachmentItem
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import databinding.AnnotationFormBinding
import keys.ItemKeyFunction
import vector.map.MapColors

class MapLayerFunction(val kind: Int, val owner: Any) : (Any?) -> Any? {

    // Circle layer styling for the "json" source layer
    constructor() : this(2, "json")

    override fun invoke(`arg`: Any?): Any? {
        val result: Any?
        when (kind) {
            0 -> {
                val features = arg as List<LayerModel>
                val subject = owner as MissionMapFragment
                subject.rasterLayersMapController.updateLayers(features)
                result = Unit
            }
            1 -> {
                val result_1 = arg as SaveResult
                val subject = owner as AnnotationFormBinding
                // 0 is View.VISIBLE and 8 is View.GONE. Both icon views show only when the save
                // succeeded; on failure they are removed from layout, not just hidden.
                val iconVisibility = if (result_1.success) 0 else 8
                subject.iconTextView.visibility = iconVisibility
                val iconVisibility_1 = if (result_1.success) 0 else 8
                subject.iconImageView.visibility = iconVisibility_1
                result = Unit
            }
            2 -> {
                val layer = arg as CircleLayerDsl
                val sourceId = owner as String
                layer.sourceLayer(sourceId)
                val highlightColor = MapColors.highlightColor
                // The same highlight color fills and strokes each circle. With radius 3 and stroke
                // width 4, the ring is wider than the filled centre.
                layer.circleColor(highlightColor)
                layer.circleRadius(3.0)
                layer.circleStrokeColor(highlightColor)
                layer.circleStrokeWidth(4.0)
                result = Unit
            }
            3 -> {
                val item = arg as AttachmentItem
                val context = owner as Context
                // The attachment's text is resolved against the owner context and returned as the
                // call's result.
                result = item.text.resolve(context)
            }
            4 -> {
                val checked = arg as Boolean
                val item = owner as PropertyState
                (item as PropertyStateCheckbox).checkedState.value = checked
                result = Unit
            }
            5 -> {
                val expanded = arg as Boolean
                @Suppress("UNCHECKED_CAST")
                val expandedState = owner as MutableState<Boolean>
                // Writing the MutableState triggers recomposition of anything that reads it.
                expandedState.value = expanded
                result = Unit
            }
            else -> {
                val lazyListScope = arg as LazyListScope
                @Suppress("UNCHECKED_CAST")
                val companies = owner as List<Any?>
                // Rows take their keys from ItemKeyFunction(2). Compose uses keys to keep each
                // row's state tied to its item when the list changes.
                lazyListScope.items(companies, key = ItemKeyFunction(2)) { company ->
                    CompanyRow(company as CompanyItem)
                }
                result = Unit
            }
        }
        return result
    }
}
