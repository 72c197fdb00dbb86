/*
 * Renders a selected annotation's details from one AnnotationDetailsViewState and reports every
 * user action through callbacks, so the panel itself changes nothing on the server. SearchPanel
 * only wraps content in a surface whose nested scroll is joined to the hosting sheet; content lays
 * out the header row, the optional description and photo row, and then whatever PropertiesState
 * holds. Its one piece of local state is the delete confirmation flag: the delete button sets it,
 * and the dialog clears it before onDelete runs. Attachments gives each photo its own click
 * callback.
 */
package annotation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EditLocation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.attachments.AlertDialog
import app.ui.attachments.HeaderText
import app.ui.attachments.ImageAttachmentItem
import app.ui.attachments.PropertyList
import coil.compose.AsyncImage
import com.fendefen.infield.R
import com.mapbox.geojson.Geometry

/**
 * The selected annotation's details panel of the map: its name with the actions (edit, edit
 * geometry, delete, close), its description, its photos, then its tags and property rows once
 * they are loaded.
 */
object TagSearchScreen {

    /** The panel as the map's bottom sheet hosts it: a surface that scrolls with the sheet. */
    @Composable
    fun SearchPanel(
        state: AnnotationDetailsViewState,
        onClose: () -> Unit,
        onEdit: (String) -> Unit,
        onEditGeometry: (String, Geometry) -> Unit,
        onDelete: (String) -> Unit,
    ) {
        // The interop connection lets the panel's scrolling cooperate with the View-based bottom
        // sheet that hosts it.
        Surface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
            // All layout and state live in content; SearchPanel passes the callbacks through
            // unchanged.
            content(state, onClose, onEdit, onEditGeometry, onDelete)
        }
    }

    /**
     * Every action hands its callback the annotationId of the state this composition was given;
     * nothing here edits or deletes directly.
     */
    @Composable
    fun content(
        state: AnnotationDetailsViewState,
        onClose: () -> Unit,
        onEdit: (String) -> Unit,
        onEditGeometry: (String, Geometry) -> Unit,
        onDelete: (String) -> Unit,
    ) {
        // The same padding is used for the header's start, the text sections and the photo row's
        // content padding, so their left edges line up.
        val padding = dimensionResource(R.dimen.padding_normal)
        // Deleting asks first; the question stays open across configuration changes. It is saved under the
        // annotation's id, so one open when Android ended the app is not asked of another annotation.
        var confirmingDelete by rememberSaveable(key = "confirmingDelete:${state.annotationId}") { mutableStateOf(false) }
        // The column's own vertical scroll is what the interop connection in SearchPanel links to
        // the bottom sheet.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(bottom = padding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier.padding(start = padding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name takes the width left by the action buttons.
                Text(
                    text = state.name.orEmpty(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.h6,
                )
                // Opening the form is left to the caller, which gets only the id.
                IconButton(onClick = { onEdit(state.annotationId) }) {
                    Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.edit_annotation))
                }
                // The state's current geometry goes with the id, so the geometry editor starts
                // from the shape shown.
                IconButton(onClick = { onEditGeometry(state.annotationId, state.geometry) }) {
                    Icon(Icons.Filled.EditLocation, contentDescription = stringResource(R.string.edit_geometry))
                }
                // This button does not delete; it only raises the flag that shows the dialog
                // below, and onDelete runs from the dialog's confirm.
                IconButton(onClick = { confirmingDelete = true }) {
                    Icon(Icons.Filled.Delete, contentDescription = stringResource(R.string.delete))
                }
                // Closing is wholly the caller's; the panel keeps no open or closed state.
                IconButton(onClick = onClose) {
                    Icon(painterResource(R.drawable.app_close), contentDescription = stringResource(R.string.close))
                }
            }
            // Text sections share this horizontal inset; the photo row uses contentPadding
            // instead, so its thumbnails can scroll out to the panel edges.
            val sectionModifier = Modifier.padding(horizontal = padding)
            // An empty description adds no child, so spacedBy leaves no blank gap for it.
            if (state.description.isNotEmpty()) {
                Text(state.description, sectionModifier)
            }
            // Without photos the row is left out entirely rather than shown empty.
            if (state.attachments.isNotEmpty()) {
                Attachments(state.attachments, padding)
            }
            // Until the properties load, a spinner stands where tags and properties will go; the
            // name, description and photos do not wait for them.
            when (val properties = state.propertiesState) {
                // align works here because the spinner is a direct child of the Column.
                PropertiesState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                )

                is PropertiesState.Content -> Column(sectionModifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Tags get a header only when there are any, while the properties header shows
                    // even for an empty list.
                    if (properties.tags.isNotEmpty()) {
                        HeaderText(stringResource(R.string.tags))
                        // Tags are shown as one line of their texts; tags "A" and "B" give "A, B".
                        Text(properties.tags.joinToString(", ") { it.text })
                    }
                    HeaderText(stringResource(R.string.properties))
                    PropertyList(properties.properties)
                }
            }
        }
        // Cancelling only clears the flag; confirming clears it before calling onDelete, so the
        // dialog is closed whatever the caller does next.
        if (confirmingDelete) {
            AlertDialog(
                message = stringResource(R.string.delete_annotation_message),
                cancelButtonText = stringResource(R.string.cancel),
                confirmButtonText = stringResource(R.string.delete),
                onCancel = { confirmingDelete = false },
                onConfirm = {
                    confirmingDelete = false
                    onDelete(state.annotationId)
                },
            )
        }
    }

    /** The annotation's photos in a row; a click runs the photo's own callback (full screen). */
    @Composable
    private fun Attachments(attachments: List<ImageAttachmentItem>, padding: Dp) {
        // A lazy row composes only the thumbnails in view and scrolls sideways.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(horizontal = padding),
        ) {
            // Each thumbnail is a 96 dp square cropped to fill and loaded from the attachment's
            // uri; a click hands the item back to its own onClicked.
            items(attachments) { item ->
                AsyncImage(
                    model = item.attachment.uri,
                    contentDescription = stringResource(R.string.attachment),
                    modifier = Modifier.size(96.dp).clickable { item.onClicked(item) },
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
