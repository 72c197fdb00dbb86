/*
 * Compose UI for editing a list of properties. SettingsScreen uses the status to choose the
 * content: a centred spinner while loading, and otherwise an optional error line above
 * PropertyList. SettingsTopBar replaces its save button with a spinner while saving. PropertyList
 * lays items out in a lazy column centred at contentMaxWidth, and PropertyItem draws each one as a
 * checkbox or as a validated text field through LabeledTextField. Edits are written straight back
 * into the state holders carried by each item, so the caller gets the edited values by reading the
 * items.
 */
package app.picker

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.navigation.BackButton
import app.ui.TextResolver
import app.ui.attachments.CheckboxWithText
import app.ui.attachments.ScreenTitle
import app.ui.attachments.contentMaxWidth
import com.fendefen.infield.R
import vector.domain.PropertyType

object SettingsComposables {

    /**
     * Loading replaces the whole body, Saving only changes the top bar, and Error adds a message
     * line above the still-editable list.
     */
    @Composable
    fun SettingsScreen(
        list: List<ListItem>,
        status: EditVectorPropertiesState.Status,
        onBackClicked: () -> Unit,
        onSaveClicked: () -> Unit,
    ) {
        Scaffold(
            topBar = {
                // The top bar shows its progress indicator while saving.
                SettingsTopBar(onBackClicked, onSaveClicked, status == EditVectorPropertiesState.Status.Saving)
            },
        ) { paddingValues ->
            if (status == EditVectorPropertiesState.Status.Loading) {
                // fillMaxSize lets the wrapContentSize(Alignment.Center) spinner sit in the middle
                // of the whole area below the bar.
                Box(Modifier.padding(paddingValues).fillMaxSize()) {
                    CircularProgressIndicator(Modifier.wrapContentSize(Alignment.Center))
                }
            } else {
                Column(Modifier.padding(paddingValues)) {
                    // The type check is needed because Error carries a message, while Loading and
                    // Saving are compared by equality.
                    if (status is EditVectorPropertiesState.Status.Error) {
                        Text(
                            status.message.resolve(LocalContext.current),
                            Modifier.fillMaxWidth().align(Alignment.CenterHorizontally).padding(8.dp),
                            color = MaterialTheme.colors.error,
                            textAlign = TextAlign.Center,
                        )
                    }
                    // The list is also shown during Saving and Error, so the fields and their
                    // current values stay visible.
                    PropertyList(list)
                }
            }
        }
    }

    /**
     * Top bar with a back button and either a save button or, while saving, an indicator.
     */
    @Composable
    fun SettingsTopBar(
        onBackClicked: () -> Unit,
        onSaveClicked: () -> Unit,
        loading: Boolean,
    ) {
        TopAppBar(
            title = { ScreenTitle(stringResource(2131820663)) },
            navigationIcon = { BackButton(onBackClicked) },
            actions = {
                if (loading) {
                    // onPrimary colour keeps the spinner visible against the bar background.
                    CircularProgressIndicator(color = MaterialTheme.colors.onPrimary)
                } else {
                    Button(onClick = onSaveClicked) {
                        Text(stringResource(2131820884))
                    }
                }
            },
        )
    }

    /**
     * Draws one property: a checkbox for PropertyStateCheckbox, a labelled text field for
     * PropertyStateTextField.
     */
    @Composable
    fun PropertyItem(item: ListItem) {
        // An item of any type other than the two checked here draws nothing.
        when (item) {
            is PropertyStateCheckbox ->
                CheckboxWithText(item.key, item.checkedState.value, { item.checkedState.value = it }, Modifier.fillMaxWidth())
            is PropertyStateTextField -> {
                val value = item.currentValue.value
                // The rule is checked again on every recomposition. A result without a message
                // gives a null errorMessage and a field with no error state.
                val errorMessage = item.rule.load(value)?.message
                // Keyboard type for the property's value type.
                val keyboardType = when (item.type) {
                    // BOOLEAN values are typed as text, so they get the plain text keyboard.
                    PropertyType.STRING, PropertyType.BOOLEAN -> KeyboardType.Text
                    PropertyType.DOUBLE -> KeyboardType.Decimal
                    PropertyType.INTEGER -> KeyboardType.Number
                }
                // ImeAction.Next lets the keyboard action move on to the next field in the list.
                LabeledTextField(
                    value,
                    { item.currentValue.value = it },
                    Modifier.fillMaxWidth(),
                    errorMessage,
                    { Text(item.key) },
                    KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Next),
                )
            }
        }
    }

    /**
     * Lazy list of property items centred at contentMaxWidth.
     */
    @Composable
    fun PropertyList(properties: List<ListItem>, modifier: Modifier = Modifier) {
        BoxWithConstraints(modifier) {
            // Centre the list at the maximum content width, keeping at least 8 on each side.
            val paddingHorizontal = ((maxWidth - contentMaxWidth) / 2).coerceAtLeast(8.dp)
            LazyColumn(
                contentPadding = PaddingValues(paddingHorizontal, 8.dp, paddingHorizontal, 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each element is drawn by PropertyItem, which chooses the checkbox or text field
                // by the element's type.
                items(properties) { PropertyItem(it) }
            }
        }
    }

    /**
     * Column with a text field and, when supportingText is non-null, that text below it.
     */
    @Composable
    fun LabeledTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        supportingText: TextResolver? = null,
        content: (@Composable () -> Unit)? = null,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    ) {
        Column(modifier) {
            // isError follows supportingText exactly, so the red outline and the message below it
            // always appear together. singleLine keeps each value on one line.
            OutlinedTextField(
                value,
                onValueChange,
                modifier,
                label = content,
                isError = supportingText != null,
                keyboardOptions = keyboardOptions,
                singleLine = true,
            )
            if (supportingText != null) {
                // The caption is drawn in the error colour and indented 16.dp under the field.
                Text(
                    supportingText.resolve(LocalContext.current),
                    Modifier.padding(start = 16.dp),
                    color = MaterialTheme.colors.error,
                    style = MaterialTheme.typography.caption,
                )
            }
        }
    }
}
