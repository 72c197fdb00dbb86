@file:JvmName("PickerScreensKt")

package app.picker

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.navigation.BackButton
import app.ui.attachments.contentMaxWidth
import vector.domain.PropertyType

/**
 * Form for a new property: the name field and the type dropdown in one row,
 * with the add button aligned to the end below them.
 */
@Composable
fun SearchBarRow(
    onAddClicked: () -> Unit,
    addPropertyFormState: AddPropertyFormState,
    onPropertyTextChanged: (String) -> Unit,
    onPropertyTypeChanged: (PropertyType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One spacing value, 8, is used both between the column's children and between the row's
    // children.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            LabeledTextField(addPropertyFormState.propertyText, onPropertyTextChanged, onAddClicked, Modifier.weight(0.5f))
            ExposedDropdownField(addPropertyFormState.propertyType, onPropertyTypeChanged, Modifier.weight(0.5f))
        }
        // The add button stays disabled while the name has a validation error. onAddClicked is both
        // this button's click action and the name field's done action, so both submit the same way.
        Button(
            onAddClicked,
            Modifier.align(Alignment.CenterHorizontally).fillMaxWidth(),
            enabled = addPropertyFormState.propertyText.errorMessage == null,
            content = ScreenSingletons.addButton,
        )
    }
}

/** Header row with the column titles of the property list. */
@Composable
fun SummaryRow() {
    Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The fractions 0.6, 0.25 and 0.15 sum to 1.0 and equal those in ItemCard, so each title
        // lines up with its column.
        Text(stringResource(2131820734), Modifier.weight(0.6f), fontWeight = FontWeight.Bold)
        Text(stringResource(2131820735), Modifier.weight(0.25f), fontWeight = FontWeight.Bold)
        Text(stringResource(2131820733), Modifier.weight(0.15f), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    }
}

/** Screen scaffold: top bar, the add form as bottom bar (hidden while loading) and the property list. */
@Composable
fun ContentScaffold(
    list: List<PropertyRowState>,
    status: ManageVectorPropertiesState.Status,
    onBackClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onAddClicked: () -> Unit,
    onDeleteClicked: (String) -> Unit,
    addPropertyFormState: AddPropertyFormState,
    onPropertyTextChanged: (String) -> Unit,
    onPropertyTypeChanged: (PropertyType) -> Unit,
) {
    Scaffold(
        // Only Saving sets isSaving; Loading and every other status keep the save action.
        topBar = { AppTopBar(onBackClicked, onSaveClicked, status == ManageVectorPropertiesState.Status.Saving) },
        bottomBar = {
            if (status != ManageVectorPropertiesState.Status.Loading) {
                Surface {
                    Column {
                        Divider()
                        SearchBarRow(
                            onAddClicked, addPropertyFormState, onPropertyTextChanged, onPropertyTypeChanged,
                            Modifier.align(Alignment.CenterHorizontally).widthIn(max = contentMaxWidth).padding(8.dp),
                        )
                    }
                }
            }
        },
    ) { paddingValues ->
        if (status == ManageVectorPropertiesState.Status.Loading) {
            // Centered progress indicator while the list is loading.
            Box(Modifier.padding(paddingValues).fillMaxSize()) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        } else {
            // Every status except Loading shows the list, including Saving.
            BoxWithConstraints(Modifier.padding(paddingValues)) {
                // Side space that centres the list at contentMaxWidth, never below zero, plus 8.
                val horizontal = ((maxWidth - contentMaxWidth) / 2).coerceAtLeast(0.dp) + 8.dp
                Column {
                    // Only the Error status adds text above the list.
                    if (status is ManageVectorPropertiesState.Status.Error) {
                        Text(
                            status.message.resolve(LocalContext.current),
                            Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).padding(8.dp),
                            color = MaterialTheme.colors.error,
                            textAlign = TextAlign.Center,
                        )
                    }
                    ItemList(list, onDeleteClicked, contentPadding = PaddingValues(horizontal, 0.dp, horizontal, 0.dp))
                }
            }
        }
    }
}

/** Lazy list of the property rows under a sticky header. */
@Composable
fun ItemList(
    list: List<PropertyRowState>,
    onDeleteClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    header: @Composable () -> Unit = ScreenSingletons.tableHeader,
) {
    LazyColumn(modifier, contentPadding = contentPadding) {
        // Surface paints an opaque background, so rows scrolling beneath the header do not show through.
        stickyHeader { Surface(content = header) }
        items(list, key = { it.key }) {
            ItemCard(it, onDeleteClicked, Modifier.animateItem(placementSpec = spring(visibilityThreshold = IntOffset(1, 1))))
        }
    }
}

/** Top bar with a back button and a save action that turns into a progress indicator while saving. */
@Composable
fun AppTopBar(
    onBackClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    isSaving: Boolean,
) {
    TopAppBar(
        title = ScreenSingletons.topBar,
        navigationIcon = { BackButton(onBackClicked) },
        actions = {
            // While isSaving is true no save button exists, so onSave cannot be clicked again until
            // it turns false.
            if (isSaving) {
                CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
            } else {
                Button(onSaveClicked, content = ScreenSingletons.button)
            }
        },
    )
}

/** One property row: name, type and a delete button. */
@Composable
fun ItemCard(
    propertyRowState: PropertyRowState,
    onDeleteClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Name, type label and delete box use the same fractions as SummaryRow's titles.
        Text(propertyRowState.key, Modifier.weight(0.6f))
        Text(propertyRowState.type.displayName, Modifier.weight(0.25f))
        Box(Modifier.weight(0.15f), contentAlignment = Alignment.Center) {
            // The action stays bound to its row until the row or the callback changes.
            IconButton(remember(propertyRowState, onDeleteClicked) { DeletePropertyAction(onDeleteClicked, propertyRowState) }) {
                Icon(Icons.Filled.Delete, stringResource(2131820733))
            }
        }
    }
}

/** Name text field with its validation message below it; the keyboard's done action triggers [onDone]. */
@Composable
fun LabeledTextField(
    textInputState: PropertyField,
    onValueChange: (String) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val errorMessage = textInputState.errorMessage
        // The field's error flag and the message below it both follow errorMessage, so they always
        // appear and disappear together.
        OutlinedTextField(
            textInputState.text,
            onValueChange,
            Modifier.fillMaxWidth(),
            label = ScreenSingletons.saveButton,
            isError = errorMessage != null,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = remember(onDone, keyboardController) { KeyboardDoneAction(onDone, keyboardController) }),
            singleLine = true,
        )
        if (errorMessage != null) {
            Text(
                errorMessage.resolve(LocalContext.current),
                Modifier.padding(start = 16.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

/** Read-only dropdown for choosing the property type. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExposedDropdownField(
    propertyType: PropertyType,
    onPropertyTypeChanged: (PropertyType) -> Unit,
    modifier: Modifier = Modifier,
) {
    // expandedState is created once, starting false, and is never replaced.
    val expandedState = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expandedState.value, { expandedState.value = it }, modifier) {
        OutlinedTextField(
            propertyType.displayName,
            {},
            Modifier.fillMaxWidth(),
            readOnly = true,
            label = ScreenSingletons.cancelButtonComposable,
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expandedState.value) },
            singleLine = true,
        )
        ExposedDropdownMenu(expandedState.value, { expandedState.value = false }, content = ExposedDropdownContent(onPropertyTypeChanged, expandedState))
    }
}
