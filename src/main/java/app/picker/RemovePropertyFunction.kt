/*
 * Removes a key from the schema and the row list and marks the changes unsaved.
 */
package app.picker

class RemovePropertyFunction(private val receiver: ManageVectorPropertiesViewModel) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.schema?.properties?.remove(p0)
        receiver.hasChanges = true
        // This runs even for a key that is not present, so `hasChanges` is still set.
        receiver.properties.value = receiver.properties.value.toMutableList().apply {
            removeIf { it.key == p0 }
        }
    }
}
