/*
 * A checkbox list item whose Compose state starts at initialValue. It counts as selected only
 * while toggled away from that value.
 */
package app.picker

import androidx.compose.runtime.mutableStateOf

data class PropertyStateCheckbox(
    override val key: String,
    val initialValue: Boolean
) : ListItem()
{

    val checkedState = mutableStateOf(initialValue)

    override fun isSelected() = initialValue != checkedState.value
}
