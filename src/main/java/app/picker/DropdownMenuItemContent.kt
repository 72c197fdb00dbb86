/*
 * Builds the row content of one dropdown menu item, showing the property type's display name as
 * plain text.
 */
package app.picker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import vector.domain.PropertyType

internal fun DropdownMenuItemContent(property: PropertyType): @Composable RowScope.() -> Unit =
    {
        Text(
            property.displayName,
        )
    }
