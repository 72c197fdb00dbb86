/*
 * One-argument callback whose kind picks the action: refreshing flight layers, setting a form's
 * actions value, or adding a geometry-type term to an expression.
 */
package app.map

import annotation.edit.AnnotationEditViewModel
import com.mapbox.maps.extension.style.expressions.generated.Expression

class GeometryTypeFilter(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as MissionMapFragment).flightMapController.updateLayers(p1 as List<*>)
            1 -> (target as AnnotationEditViewModel.AnnotationFormState).let {
                it.actionsDelegate = p1 as String
            }
            else -> (p1 as Expression.ExpressionBuilder).run {
                geometryType()
                literal(target as String)
            }
        }
    }
}
