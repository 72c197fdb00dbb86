package app.ui.attachments

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction

@Composable
fun SearchView(
    searchText: String,
    onSearchValueChanged: (String) -> Unit,
    hintText: String?,
) {
    // The requester is remembered, so the focus effect and the field modifier share one instance.
    val focusRequester = remember { FocusRequester() }

    // Request focus once when the view enters the composition.
    LaunchedEffect(true) { focusRequester.requestFocus() }

    val fieldModifier = Modifier.focusRequester(focusRequester)
    // Text, cursor and the tint mixed into the last colour all read the same local; the
    // transparent colour fills two slots.
    val textColor = LocalContentColor.current
    val colors = TextFieldDefaults.textFieldColors(
        textColor = textColor,
        backgroundColor = MaterialTheme.colors.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        cursorColor = textColor,
        placeholderColor = textColor.copy(alpha = 0.6f),
    )

    TextField(
        value = searchText,
        onValueChange = onSearchValueChanged,
        modifier = fieldModifier,
        // A null hint composes nothing in the placeholder slot.
        placeholder = { hintText?.let { Text(it) } },
        // Trailing icon button, shown only while there is text. Clicking sends "" through
        // onSearchValueChanged.
        trailingIcon = {
            if (searchText.length > 0) {
                IconButton(onClick = { onSearchValueChanged("") }) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        singleLine = true,
        maxLines = 1,
        colors = colors,
    )
}
