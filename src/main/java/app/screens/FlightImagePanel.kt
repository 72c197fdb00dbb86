/*
 * Builds the flight image details panel in Compose: renderScaffold stacks a title row with a close
 * button over renderBody, which shows a tab row and, once the state carries content, either the
 * property list or the image for the chosen tab. The selected tab lives in renderBody's
 * rememberSaveable holder; renderTabs only reads it and reports clicks through onSelect, so the
 * choice survives recomposition and saved-state restore. Click lambdas are wrapped in remember
 * keyed on their inputs, so a recomposition reuses the same instance unless those inputs change.
 */
package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.attachments.ImageView
import app.ui.attachments.PropertyList
import com.fendefen.infield.R
import ui.text.asString

/*
 * The flight image details panel in source form: the composables of the decompiled PanelScreen.kt
 * (kept out of the build, see the README), under the same names.
 */

/** The image; a tap on it opens it full screen. */
@Composable
fun renderImage(state: UiState.Content) {
    // The Box scope supplies align, which pins the height-capped image to the top centre.
    Box {
        // Keyed on state, so a new Content gets a new click handler while an unchanged one keeps
        // the old.
        val onClick = remember(state) { ActionLambda(0, state) }
        ImageView(
            state.image.attachment,
            Modifier.heightIn(max = 300.dp).clickable(onClick = onClick).align(Alignment.TopCenter),
        )
    }
}

/** The image's properties. */
@Composable
fun renderPlaceholder(state: UiState.Content) {
    PropertyList(state.properties, Modifier.fillMaxHeight())
}

/** The title and the close button. */
@Composable
fun renderLabelRow(text: String, onClick: () -> Unit) {
    Row(Modifier.padding(start = dimensionResource(R.dimen.row_vertical_padding)), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the title all the width the button leaves, pushing the button to the end.
        Text(text, Modifier.weight(1f), style = MaterialTheme.typography.h6)
        IconButton(onClick) {
            Icon(Icons.Default.Clear, contentDescription = stringResource(R.string.close))
        }
    }
}

@Composable
fun renderTabs(tab: DetailsTab, onSelect: (DetailsTab) -> Unit) {
    // TabRow takes the selected index, so tab.index must equal the tab's position in ALL_TABS for
    // the indicator to sit under the right tab.
    TabRow(tab.index, backgroundColor = MaterialTheme.colors.surface) {
        for (element in DetailsTab.ALL_TABS) {
            val selected = element == tab
            // Keyed on onSelect and element, so each tab keeps its handler while the setter stays
            // the same.
            val onClick = remember(onSelect, element) { ClickAction(onSelect, 0, element) }
            Tab(selected, onClick, text = { Text(stringResource(element.labelRes)) })
        }
    }
}

/** The tabs, and the selected tab's content; a spinner while the image loads. */
@Composable
fun renderBody(state: UiState) {
    Column {
        // No key, so the selected tab persists across state changes.
        val holder = rememberSaveable { mutableStateOf(DetailsTab.PROPERTIES) }
        // Remembered on holder, this setter stays one instance, which keeps renderTabs' remembered
        // click handlers from being rebuilt.
        val onSelect = remember(holder) { { tab: DetailsTab -> holder.value = tab } }
        renderTabs(holder.value, onSelect)
        // Loading ignores the tab: the spinner replaces the content whatever is chosen, and the
        // kept choice shows again once Content arrives.
        when (state) {
            is UiState.Content -> when (holder.value) {
                DetailsTab.PROPERTIES -> renderPlaceholder(state)
                DetailsTab.PICTURE -> renderImage(state)
            }
            is UiState.Loading -> CircularProgressIndicator(
                Modifier.align(Alignment.CenterHorizontally).padding(dimensionResource(R.dimen.screen_horizontal_padding)),
            )
        }
    }
}

@Composable
fun renderScaffold(state: UiState, onBack: () -> Unit) {
    // The interop connection lets this panel take part in nested scrolling with a hosting View.
    Surface(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Column {
            renderLabelRow(state.title.asString(), onBack)
            renderBody(state)
        }
    }
}
