/*
 * Draws a layer tree as one flat lazy list. renderPanel opens a LazyColumn, and addPanelItems
 * walks the items depth first, adding one row per entry or group and going into a group's children
 * only when it is expanded. Row clicks and checkbox toggles report the item itself through the two
 * callbacks. Expansion and visibility are therefore never changed here: the caller must supply a
 * new list for a change to appear.
 */
package app.map.layers2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Checkbox
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TriStateCheckbox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp

/**
 * Start padding in dp added per nesting level, for example 24 dp for a child of a top-level group
 * and 48 dp for a grandchild.
 */
const val indentStep = 24f

@Composable
fun renderPanel(
    panelItems: List<LayerItem>,
    onItemClick: (LayerItem) -> Unit,
    onVisibilityChange: (LayerItem) -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState()
) {
    // By default listState is a remembered state, so the scroll position survives recomposition; a
    // caller can pass its own state to control scrolling.
    LazyColumn(
        modifier = modifier,
        state = listState
    ) {
        addPanelItems(
            scope = this,
            panelItems = panelItems,
            indent = 0f,
            onItemClick = onItemClick,
            onVisibilityChange = onVisibilityChange
        )
    }
}

/**
 * Not composable: it only registers items in the scope, so the visible tree is flattened up front
 * while each row is composed lazily. An empty list adds nothing.
 */
fun addPanelItems(
    scope: LazyListScope,
    panelItems: List<LayerItem>,
    indent: Float,
    onItemClick: (LayerItem) -> Unit,
    onVisibilityChange: (LayerItem) -> Unit
) {
    panelItems.forEach { item ->
        when (item) {
            is LayerItem.LayerEntry -> {
                scope.item {
                    renderLayerItem(item, indent, onItemClick, onVisibilityChange, Modifier.fillMaxWidth())
                }
            }

            is LayerItem.LayerGroup -> {
                scope.item {
                    renderGroupItem(item, indent, onItemClick, onVisibilityChange, Modifier.fillMaxWidth())
                }
                // Children of an expanded group follow it, indented one step further
                if (item.expanded) {
                    // For example, an expanded group at indent 0 holding two layers adds three
                    // rows: the group padded by 0 dp and each layer padded by 24 + 24 = 48 dp.
                    addPanelItems(
                        scope,
                        item.children,
                        indent + indentStep,
                        onItemClick,
                        onVisibilityChange
                    )
                }
            }
        }
    }
}

@Composable
fun renderGroupItem(
    group: LayerItem.LayerGroup,
    indent: Float,
    onClick: (LayerItem) -> Unit,
    onVisibilityChange: (LayerItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes before padding, so the indented area is also part of the touch target.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clickable { onClick(group) }
            .padding(start = indent.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Expand/collapse icon or spacer if empty
        if (group.children.isNotEmpty()) {
            // The arrow points down when the group is expanded and is turned -90 degrees when it
            // is collapsed.
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (group.expanded) 0f else -90f)
            )
        } else {
            // Same width as the expand icon, keeps labels aligned
            Spacer(modifier = Modifier.width(24.dp))
        }
        // Groups without children are dimmed
        val iconAlpha = if (group.children.isEmpty()) {
            // The folder icon and the label share this alpha.
            ContentAlpha.disabled
        } else {
            LocalContentAlpha.current
        }
        // Folder icon, outlined while the group is expanded
        Icon(
            imageVector = if (group.expanded) Icons.Outlined.Folder else Icons.Filled.Folder,
            contentDescription = null,
            modifier = Modifier.alpha(iconAlpha)
        )

        Spacer(modifier = Modifier.width(4.dp))

        // Label
        Text(
            text = group.label,
            modifier = Modifier.alpha(iconAlpha).weight(1f)
        )

        // Visibility checkbox, state taken from the group's summary by ordinal
        val summary = group.summary
        // The mapping depends on the declaration order of GroupSummary. An ordinal above 3 throws,
        // so adding or reordering constants requires changing these branches.
        val toggleState = when (summary.ordinal) {
            0 -> ToggleableState.On
            1 -> ToggleableState.Indeterminate
            2, 3 -> ToggleableState.Off
            else -> throw NoWhenBranchMatchedException()
        }
        // Only EMPTY_GROUP disables the box. A click passes on the group rather than a new state.
        TriStateCheckbox(
            state = toggleState,
            onClick = { onVisibilityChange(group) },
            enabled = summary != LayerItem.LayerGroup.GroupSummary.EMPTY_GROUP
        )
    }
}

@Composable
fun renderLayerItem(
    layer: LayerItem.LayerEntry,
    indent: Float,
    onClick: (LayerItem) -> Unit,
    onVisibilityChange: (LayerItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // The extra 24 dp matches the arrow or spacer of a group row, so the layer icon lines up with
    // a sibling group's folder icon.
    Row(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clickable { onClick(layer) }
            .padding(start = indent.dp + 24.dp), // Aligns with expand icon space
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Filled.Layers,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(4.dp)) // Space between icon and text
        Text(
            text = layer.label,
            modifier = Modifier.weight(1f)
        )
        // Uses the entry's own onActionClick, not the shared onClick.
        IconButton(onClick = layer.onActionClick) {
            Icon(
                imageVector = Icons.Filled.MoreVert,
                contentDescription = null
            )
        }
        // The box shows layer.visible and discards the value from onCheckedChange, so it changes
        // only when the caller updates the list.
        Checkbox(
            checked = layer.visible,
            onCheckedChange = { onVisibilityChange(layer) }
        )
    }
}
