/*
 * Renders the attachments detail screen: a top bar with title, overflow menu and close button,
 * then a tab row and the selected tab's body. The caller passes an AttachmentsUiState. While it is
 * Loading, a spinner appears under the tabs. Once it is Content, the Attachments tab shows a
 * capture button and gallery, and the Properties tab shows an edit button and property list. Tab
 * selection and menu expansion are held as local saveable state, so the caller never tracks them.
 * Clicks leave through callbacks stored on the state or through the lambdas passed in.
 */
package app.details

import com.fendefen.infield.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import app.ui.attachments.AttachmentGallery
import app.ui.attachments.OverflowMenu
import app.ui.attachments.PropertyList
import ui.text.asString

@Composable
fun LAppAttachmentsScreen(
    state: AttachmentsUiState,
    onCloseClicked: () -> Unit,
    onPropertiesActionClicked: () -> Unit
) {
    // The nested-scroll interop connection lets scrolling inside this Compose content cooperate
    // with a View-based nested-scrolling parent.
    Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Column {
            // The menu action is remembered per state object, so a new StateAction is built only
            // when the state changes, and it always calls the current state's manage-properties
            // handler.
            AppAttachmentsTopBar(
                title = state.title.asString(),
                onMenuItemClicked = remember(state) { StateAction(state) },
                onCloseClicked = onCloseClicked
            )
            AppAttachmentsGallery(
                state = state,
                onPropertiesActionClicked = onPropertiesActionClicked
            )
        }
    }
}

@Composable
private fun AppAttachmentsTopBar(
    title: String,
    onMenuItemClicked: () -> Unit,
    onCloseClicked: () -> Unit
) {
    Row(
        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.row_vertical_padding)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title all width left over after the menu and close buttons, which
        // pushes them to the end of the row.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.h6
        )

        AppAttachmentsOverflowMenu(onMenuItemClicked = onMenuItemClicked)

        IconButton(onClick = onCloseClicked) {
            Icon(Icons.Default.Clear, contentDescription = stringResource(2131820610))
        }
    }
}

@Composable
private fun AppAttachmentsOverflowMenu(onMenuItemClicked: () -> Unit) {
    // Saved with rememberSaveable, so the menu stays open or closed across configuration changes.
    var expanded by rememberSaveable { mutableStateOf(false) }

    OverflowMenu(expanded, { expanded = true }, { expanded = false }) {
        // Collapses the menu first and then forwards the selection, so the menu is not left open
        // after the action runs.
        DropdownMenuItem(onClick = {
            expanded = false
            onMenuItemClicked()
        }) {
            Text("Manage properties")
        }
    }
}

@Composable
private fun AppAttachmentsGallery(
    state: AttachmentsUiState,
    onPropertiesActionClicked: () -> Unit
) {
    Column {
        // Starts on ATTACHMENTS and is kept across recreation and while the state is Loading, so
        // the same tab comes back once content arrives.
        var selectedTab by rememberSaveable { mutableStateOf(AttachmentTab.ATTACHMENTS) }

        AppAttachmentsTabRow(tab = selectedTab, onItemClicked = { selectedTab = it })
        // The tab row is drawn for every state; only the area below it switches between the
        // spinner and the selected tab's body.
        when (state) {
            is AttachmentsUiState.Content -> when (selectedTab) {
                AttachmentTab.ATTACHMENTS -> AttachmentsContent(content = state)
                AttachmentTab.PROPERTIES -> PropertiesContent(
                    content = state,
                    onClick = onPropertiesActionClicked
                )
            }

            is AttachmentsUiState.Loading -> CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(dimensionResource(id = R.dimen.screen_horizontal_padding))
            )
        }
    }
}

@Composable
private fun AppAttachmentsTabRow(
    tab: AttachmentTab,
    onItemClicked: (AttachmentTab) -> Unit,
) {
    // The indicator is placed by tab.index, so it lines up with the highlighted Tab only when
    // index equals the tab's position in ALL_TABS.
    TabRow(
        selectedTabIndex = tab.index,
        backgroundColor = MaterialTheme.colors.surface
    ) {
        for (item in AttachmentTab.ALL_TABS) {
            val isSelected = item == tab

            // Each click action is remembered by callback and tab, so its ItemClickAction is
            // rebuilt only when either of them changes.
            Tab(
                selected = isSelected,
                onClick = remember(onItemClicked, item) { ItemClickAction(onItemClicked, item) },
                text = {
                    Text(AttachmentTab.getResource(item))
                }
            )
        }
    }
}

@Composable
private fun AttachmentsContent(content: AttachmentsUiState.Content) {
    Column {
        // AttachmentsButton has no ColumnScope receiver, so the centring alignment is built here
        // and passed in as its modifier.
        AttachmentsButton(
            onClick = { content.onTakePictureClicked() },
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        AttachmentGallery(content.attachments, Modifier.fillMaxSize())
    }
}

@Composable
private fun PropertiesContent(
    content: AttachmentsUiState.Content,
    onClick: () -> Unit
) {
    // The edit button sits above the list, and its click goes to the screen-level
    // onPropertiesActionClicked rather than to a state callback.
    Column {
        PropertiesButton(onClick = onClick)
        PropertyList(content.properties)
    }
}

@Composable
private fun AttachmentsButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Padding is appended to the caller's modifier, so the alignment set by the caller is kept.
    Button(
        onClick = onClick,
        modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding))
    ) {
        Icon(Icons.Default.Add, contentDescription = null)
    }
}

@Composable
private fun ColumnScope.PropertiesButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = dimensionResource(id = R.dimen.screen_horizontal_padding))
    ) {
        Icon(Icons.Default.Edit, contentDescription = null)
    }
}
