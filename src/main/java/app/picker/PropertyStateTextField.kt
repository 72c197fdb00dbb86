/*
 * An editable text list item with a type and an input filter. It counts as selected whenever the
 * text differs from initialValue, so editing "5" to "5.0" selects it. Typing "5" again clears the
 * selection.
 */
package app.picker

import androidx.compose.runtime.mutableStateOf
import vector.domain.PropertyInputFilter
import vector.domain.PropertyType

data class PropertyStateTextField(
    override val key: String,
    val initialValue: String,
    val type: PropertyType,
    val rule: PropertyInputFilter
) : ListItem() {

    val currentValue = mutableStateOf(initialValue)
    override fun isSelected() = initialValue != currentValue.value
}
