/*
 * Pairs the property text field with its chosen PropertyType.
 */
package app.picker

import vector.domain.PropertyType

data class AddPropertyFormState(
    val propertyText: PropertyField,
    val propertyType: PropertyType
)
