/*
 * Maps an annotation category to its display title: ISSUE and NOTE use string resources, and any
 * other category shows its raw value.
 */
package annotation.edit

import com.fendefen.infield.R
import com.fendefen.sdk.annotations.model.AnnotationCategory
import app.ui.TextResolver

internal fun AnnotationCategory.toTitle(): TextResolver = when (this) {
    AnnotationCategory.ISSUE -> TextResolver.Id(R.string.annotation_form_category_issue)
    AnnotationCategory.NOTE -> TextResolver.Id(R.string.annotation_form_category_note)
    else -> TextResolver.Simple(rawValue)
}
