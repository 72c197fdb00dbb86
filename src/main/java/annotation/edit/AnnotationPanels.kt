/*
 * Renders the annotation edit form: a row of category items offering NOTE and ISSUE and, only
 * while ISSUE is selected, an animated column of seven single-line text fields. Every composable
 * reads from and writes back to the one AnnotationState object passed down. Each change callback
 * assigns the new value to a state property, and the next recomposition shows it, so state stays
 * the source of truth. CategoryList is stateless and works out which item is selected by equality
 * with the category it is given.
 */
package annotation.edit

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import annotation.edit.AnnotationEditViewModel.AnnotationFormState as AnnotationState
import com.fendefen.infield.R
import com.fendefen.sdk.annotations.model.AnnotationCategory
import ui.components.CategoryItem
import ui.text.asString

/**
 * Shows a label followed by a selectable group of items. An item counts as selected when it equals
 * category, so if category is not in list, no item shows as selected.
 */
@Composable
private fun CategoryList(
    list: List<AnnotationCategory>,
    category: AnnotationCategory,
    onSelectionChange: (AnnotationCategory) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.label_radio_button_space)),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        Text(stringResource(R.string.available_annotation_categories))
        Row(
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.label_radio_button_space)),
            modifier = Modifier.selectableGroup(),
        ) {
            // A click only reports the item through onSelectionChange. The highlight moves once
            // the caller updates category and this recomposes.
            list.forEach { item ->
                val isSelected = item == category
                CategoryItem(
                    isSelected,
                    { onSelectionChange(item) },
                    item.toTitle().asString()
                )
            }
        }
    }
}

@Composable
internal fun AnnotationPanel(
    state: AnnotationState,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only these two categories are offered, in this order, so other AnnotationCategory values
        // can't be picked here.
        val categories = listOf(AnnotationCategory.NOTE, AnnotationCategory.ISSUE)
        // Writes straight into the shared form state. The row then recomposes from
        // state.categoryState.
        val selectedCategoryChanged: (AnnotationCategory) -> Unit = { category: AnnotationCategory -> state.categoryState = category }
        CategoryList(categories, state.categoryState, selectedCategoryChanged)

        // Switching back to NOTE animates the issue fields out but keeps their values in state, so
        // they reappear if ISSUE is chosen again.
        AnimatedVisibility(
            visible = state.categoryState == AnnotationCategory.ISSUE
        ) {
            ProjectSettings(state = state)
        }

    }
}



/**
 * Each lambda assigns the typed text to the state property shown by the field just below it. The
 * field order here is the order the keyboard's Next action moves through.
 */
@Composable
internal fun ProjectSettings(
    state: AnnotationState
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val propertyNameUpdated: (String) -> Unit = { value: String ->
            state.componentDelegate = value
        }
        LabeledTextField(
            state.componentDelegate,
            propertyNameUpdated,
            stringResource(R.string.app_component_predefined)
        )

        val propertyDescriptionUpdated: (String) -> Unit = { value: String ->
            state.customDelegate = value
        }
        LabeledTextField(
            state.customDelegate,
            propertyDescriptionUpdated,
            stringResource(R.string.app_custom_predefined)
        )

        val propertyIconIdUpdated: (String) -> Unit = { value: String ->
            state.defectDelegate = value
        }
        LabeledTextField(
            state.defectDelegate,
            propertyIconIdUpdated,
            stringResource(R.string.app_defect_predefined)
        )

        val propertyTagsUpdated: (String) -> Unit = { value: String ->
            state.severityDelegate = value
        }
        LabeledTextField(
            state.severityDelegate,
            propertyTagsUpdated,
            stringResource(R.string.app_severity_predefined)
        )

        val propertyAttachmentUpdated: (String) -> Unit = { value: String ->
            state.priorityDelegate = value
        }
        LabeledTextField(
            state.priorityDelegate,
            propertyAttachmentUpdated,
            stringResource(R.string.app_priority_predefined)
        )

        val propertyImportResultUpdated: (String) -> Unit = { value: String ->
            state.actionsDelegate = value
        }
        LabeledTextField(
            state.actionsDelegate,
            propertyImportResultUpdated,
            stringResource(R.string.app_action_predefined)
        )

        val propertyCommentUpdated: (String) -> Unit = { value: String ->
            state.statusDelegate = value
        }
        // Last field closes the keyboard instead of moving to a next field.
        LabeledTextField(
            state.statusDelegate,
            propertyCommentUpdated,
            stringResource(R.string.app_status_predefined),
            KeyboardOptions(imeAction = ImeAction.Done)
        )
    }

}

/**
 * A null value is shown as empty text, and the first edit stores a non-null string. Fields default
 * to the Next IME action unless keyboardOptions overrides it.
 */
@Composable
private fun LabeledTextField(
    value: String?,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
) {
    TextField(
        value = value.orEmpty(),
        onValueChange = onValueChange,
        label = {
            Text(label)
        },
        modifier = Modifier.fillMaxWidth(),
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}
