/*
 * Dispatches a one-argument callback by kind: kind 0 treats the argument as a feature list for the
 * map fragment's annotation controller. Any other kind treats it as a category id for the icons
 * bottom sheet. Both return Unit.
 */
package app.map

import annotation.edit.AnnotationIconsBottomSheet

class ActionFunction(val kind: Int, val owner: Any) : (Any?) -> Any? {
    override fun invoke(`arg`: Any?): Any? {
        val result: Any
        when (kind) {
            0 -> {
                val features = arg as List<*>
                val subject = owner as MissionMapFragment
                subject.annotationMapController.updateLayers(features)
                result = Unit
            }
            else -> {
                val id = arg as String
                val subject = owner as AnnotationIconsBottomSheet
                subject.onCategorySelected(id)
                result = Unit
            }
        }
        return result
    }
}
