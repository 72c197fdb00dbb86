/*
 * Stores the type that AddPropertyFunction gives the next added property.
 */
package app.picker

import vector.domain.PropertyType

class PropertyTypeChangedFunction(private val receiver: ManageVectorPropertiesViewModel) : Function1<PropertyType, Unit> {
    override fun invoke(p0: PropertyType) {
        receiver.typeState.value = p0
    }
}
