/*
 * Picks one of two single-argument conversions by kind: 0 wraps a string as an AnnotationCategory,
 * and any other kind reads a ListItem's title.
 */
package annotation.edit

import app.picker.ListItem
import com.fendefen.sdk.annotations.model.AnnotationCategory

class DispatchingFunction1(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> AnnotationCategory(p1 as String)

        else -> (p1 as ListItem).title
    }
}
