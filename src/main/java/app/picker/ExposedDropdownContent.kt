/*
 * Builds the body of the property-type dropdown: one menu item per PropertyType entry, in
 * declaration order, each labelled by DropdownMenuItemContent.
 */
package app.picker

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import vector.domain.PropertyType

internal fun ExposedDropdownContent(
    onPropertySelected: (PropertyType) -> Unit,
    expanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit =
    {
        PropertyType.entries.forEach { property: PropertyType ->
            DropdownMenuItem(
                onClick =
                    remember(onPropertySelected, property) {
                        // Keyed on the callback and the entry, so the click action is rebuilt only
                        // when one of them changes, not on every recomposition.
                        PropertyTypeDismissAction(expanded, onPropertySelected, property)
                    },
                content = DropdownMenuItemContent(property),
            )
        }
    }
