@file:JvmName("PanelScreen")

package app.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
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
import app.views.PlaceholderView
import flight.map.ComposeHelpers

@Composable
fun renderImage(state: UiState.Content) {
    Box(Modifier) {
        // A new ContentClickAction replaces the stored one only when the state changes.
        val onClick = remember(state) { ActionLambda(0, state) }
        ImageView(
            state.image.attachment,
            Modifier.heightIn(max = 300.dp).clickable(onClick = onClick).align(Alignment.TopCenter),
        )
    }
}

@Composable
fun renderPlaceholder(state: UiState.Content) {
    PlaceholderView(state.properties, Modifier.fillMaxSize())
}

@Composable
fun renderLabelRow(text: String, onClick: () -> Unit) {
    Row(Modifier.padding(start = dimensionResource(2131100476)), verticalAlignment = Alignment.CenterVertically) {
        Text(text, Modifier.weight(1.0f), style = MaterialTheme.typography.h6)
        IconButton(onClick) { Icon(Icons.Filled.Close, null) }
    }
}

@Composable
fun renderTabs(tab: DetailsTab, onSelect: (DetailsTab) -> Unit) {
    TabRow(tab.index) {
        for (element in DetailsTab.ALL_TABS) {
            // Only the element equal to the current tab is passed as selected. The click action is
            // rebuilt for each element when either the callback or that element changes.
            val selected = element == tab
            val onClick = remember(onSelect, element) { { onSelect(element) } }
            Tab(selected, onClick, text = { Text(stringResource(element.labelRes)) })
        }
    }
}

@Composable
fun renderBody(state: UiState) {
    Column(Modifier) {
        // The key array is empty, so no input forces this holder to be recreated. The selected tab
        // therefore persists across state changes.
        val holder = rememberSaveable { mutableStateOf(DetailsTab.PROPERTIES) }
        renderTabs(holder.value) { tab -> holder.value = tab }
        when (state) {
            // Tab 0 shows the properties, tab 1 the image.
            is UiState.Content -> when (holder.value) {
                DetailsTab.PROPERTIES -> renderPlaceholder(state)
                DetailsTab.PICTURE -> renderImage(state)
            }
            // In the Loading state, a progress indicator is shown horizontally centred within the
            // column instead of tab content.
            is UiState.Loading -> CircularProgressIndicator(
                Modifier.align(Alignment.CenterHorizontally).padding(dimensionResource(2131099750)),
            )
        }
    }
}

@Composable
fun renderScaffold(state: UiState, onBack: () -> Unit) {
    Surface(Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Column(Modifier) {
            // The title row is emitted before the body, so it comes first in the enclosing layout.
            renderLabelRow(ComposeHelpers.resolveString(state.title, currentComposer), onBack)
            renderBody(state)
        }
    }
}
