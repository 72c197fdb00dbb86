/*
 * Adds a property to the schema being edited. The trimmed name-field text becomes the key and the
 * selected type becomes its JSON type. A copied row list is assigned so the flow emits.
 */
package app.picker

import com.google.gson.JsonObject

class AddPropertyFunction(private val receiver: ManageVectorPropertiesViewModel) : Function0<Unit> {
    override fun invoke() {
        val key = receiver.nameFieldState.value.text.trim()
        // Blank names and names already present are ignored, and the name field keeps its text.
        if (key.isNotEmpty() && !receiver.hasProperty(key)) {
            receiver.nameFieldState.value = PropertyField("", null)
            val propertyRow = PropertyRowState(key, receiver.typeState.value)
            receiver.schema?.properties?.add(key, JsonObject().apply {
                addProperty("type", receiver.typeState.value.jsonName)
            })
            receiver.hasChanges = true
            receiver.properties.value = receiver.properties.value.toMutableList().apply {
                add(propertyRow)
            }
        }
    }
}
