/*
 * Acts as a one-argument function whose behaviour is fixed by kind. Kind 0 sets an
 * AnnotationFormState's category, and any other kind tests an Annotation's id against a stored
 * String.
 */
package annotation.edit

import annotation.edit.AnnotationEditViewModel.AnnotationFormState
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.AnnotationCategory

class CategorySelector(
    private val kind: Int,
    private val state: Any,
) : (Any) -> Any {
    override fun invoke(o: Any): Any {
        // The casts throw ClassCastException if o or state do not match what kind expects.
        when (kind) {
            0 -> {
                val category = o as AnnotationCategory
                val formState = state as AnnotationFormState
                formState.categoryState = category
                return Unit
            }
            else -> {
                val it = o as Annotation
                val id = state as String
                return it.annotationId == id
            }
        }
    }
}
