/*
 * Sets expandedState to false, then passes the captured propertyType to onPropertyTypeChanged, so
 * the flag is already cleared when the callback runs.
 */
package app.picker

import androidx.compose.runtime.MutableState
import vector.domain.PropertyType

internal class PropertyTypeDismissAction(
    private val expandedState: MutableState<Boolean>,
    private val onPropertyTypeChanged: (PropertyType) -> Unit,
    private val propertyType: PropertyType
) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
        onPropertyTypeChanged(propertyType)
    }
}
