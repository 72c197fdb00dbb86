/*
 * Maps the edit form's selected category to SDK annotation properties, copying the form's issue
 * fields only when the category is an issue.
 */
package annotation.edit

import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.AnnotationCategory
import annotation.edit.AnnotationEditViewModel.AnnotationFormState

fun toAnnotationProperties(formState: AnnotationFormState): Annotation.Properties? {
    return when (formState.categoryState) {
        AnnotationCategory.NOTE -> Annotation.Properties.Note
        // Each issue field comes straight from its form-state delegate, and any category other
        // than note or issue yields null.
        AnnotationCategory.ISSUE -> Annotation.Properties.Issue(
            component = formState.componentDelegate,
            defect = formState.defectDelegate,
            severity = formState.severityDelegate,
            priority = formState.priorityDelegate,
            actions = formState.actionsDelegate,
            status = formState.statusDelegate,
            custom = formState.customDelegate,
        )
        else -> null
    }
}
