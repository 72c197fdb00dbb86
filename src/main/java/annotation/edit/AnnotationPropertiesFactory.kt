package annotation.edit

import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.AnnotationCategory
import annotation.edit.AnnotationFormState

/**
 * Categories other than NOTE and ISSUE map to null. Note carries no fields, while Issue copies
 * every issue field from the form.
 */
fun toAnnotationProperties(formState: AnnotationFormState): Annotation.Properties? {
    return when (formState.category) {
        AnnotationCategory.NOTE -> Annotation.Properties.Note
        AnnotationCategory.ISSUE -> Annotation.Properties.Issue(
            component = formState.component,
            defect = formState.defect,
            severity = formState.severity,
            priority = formState.priority,
            actions = formState.actions,
            status = formState.status,
            customId = formState.customId,
        )
        else -> null
    }
}
