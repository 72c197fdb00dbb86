/*
 * Shows a vertical-dots icon button that opens a dropdown of caller-supplied menu content.
 * showOverflowMenu holds the open flag and passes it to the stateless OverflowMenu, which only
 * reports taps and dismiss requests back through its callbacks.
 */
package app.ui.attachments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.material.LocalContentColor
import com.fendefen.infield.R

@Composable
fun showOverflowMenu(
    content: @Composable ColumnScope.() -> Unit,
) {
    // rememberSaveable keeps the menu open or closed across activity recreation, such as rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }

    OverflowMenu(
        expanded = expanded,
        onClick = { expanded = true },
        onDismissRequest = { expanded = false },
    ) {
        content.invoke(this)
    }
}

@Composable
fun OverflowMenu(
    expanded: Boolean,
    onClick: () -> Unit,
    onDismissRequest: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.localized_description), tint = LocalContentColor.current)
        // Placed inside the button's content so the popup anchors to the button.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            content = { content.invoke(this) },
        )
    }
}
