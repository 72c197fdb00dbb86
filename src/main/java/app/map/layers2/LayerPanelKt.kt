/*
 * Draws the layer panel: a header with a title and close button, then a body chosen by the
 * LayerState. Loading shows a centered spinner, Content hands the item tree and both item
 * callbacks to renderPanel, and Empty shows a centered placeholder text.
 */
package app.map.layers2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendefen.infield.R

@Composable
fun LayerPanel(
    state: LayerState,
    onItemClick: (LayerItem) -> Unit,
    onVisibilityChange: (LayerItem) -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The nested scroll interop connection lets scrolling inside the panel cooperate with a
    // View-based scrolling parent that hosts this composable.
    Surface(modifier = modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Column {
            // The header is drawn for every state, so the close button stays reachable while
            // loading or when the panel is empty.
            SectionHeader(stringResource(R.string.layer_panel_title), onCloseClicked)
            // Each LayerState subclass has its own branch here, so adding a state to the sealed
            // class needs a new branch as well.
            when (state) {
                LayerState.Loading -> CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                )

                is LayerState.Content -> renderPanel(state.panelItems, onItemClick, onVisibilityChange)
                LayerState.Empty -> Text(
                    text = stringResource(R.string.layer_panel_tree_empty_placeholder),
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(8.dp),
                    color = MaterialTheme.colors.onSurface,
                )
            }
        }
    }
}

@Composable
private fun SectionHeader(label: String, onClose: () -> Unit) {
    Row(
        modifier = Modifier.padding(start = dimensionResource(id = R.dimen.padding_normal)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f makes the title take all the width left after the button, which pushes the
        // close button to the end of the row.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.h6,
        )
        IconButton(onClick = onClose) {
            Icon(
                painter = painterResource(id = R.drawable.app_close),
                contentDescription = stringResource(id = R.string.close),
            )
        }
    }
}
