/*
 * Function object whose kind picks one of four callbacks: styling a circle layer for an edit
 * controller, submitting a list to a projects adapter, setting a raster layer's visibility from a
 * map raster, or submitting a list to a form binder's adapter. Each branch casts value and target
 * to its own expected types, so a kind paired with the wrong objects throws ClassCastException.
 */
package app.map2

import annotation.edit.AnnotationFormBinder
import app.map.helpers.MapUtils
import app.maps.raster.MapRaster
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.CircleLayerDsl
import com.mapbox.maps.extension.style.layers.generated.RasterLayerDsl
import projects.ui.ProjectsAdapter

/**
 * One callback class for several uses; [kind] selects which one runs.
 */
class MapLayerStyler(val kind: Int, val target: Any?) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val dsl = value as CircleLayerDsl
                val controller = target as MapEditController
                // Selected points are yellow, the others use the controller's colour.
                val expressions = arrayOf(
                    Expression.get("selected"),
                    Expression.color(-256),
                    Expression.color(controller.color)
                )
                // The case expression is evaluated per feature, using the controller colour
                // whenever selected is not true.
                dsl.circleColor(Expression.switchCase(*expressions))
                dsl.circleStrokeWidth(2.0)
                dsl.circleRadius(12.0)
            }
            1 -> {
                val list = value as List<Nothing>
                val adapter = target as ProjectsAdapter
                adapter.submitList(list)
            }
            2 -> {
                val dsl = value as RasterLayerDsl
                val item = target as MapRaster
                dsl.visibility(MapUtils.visibilityOf(item.visible))
            }
            else -> {
                val list = value as List<Nothing>
                val binder = target as AnnotationFormBinder
                binder.adapter.submitList(list)
            }
        }
    }
}
