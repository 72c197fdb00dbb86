/*
 * Stores each edit of the new-property name. When the trimmed text matches an existing property,
 * it attaches an already-exists error.
 */
package app.picker

import app.ui.TextResolver
import com.fendefen.infield.R

class PropertyTextChangedFunction(private val receiver: ManageVectorPropertiesViewModel) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        // Only the check trims; " size " is flagged when "size" exists, and the raw text stays in
        // the field.
        val field = if (receiver.hasProperty(p0.trim())) {
            PropertyField(p0, TextResolver.Id(R.string.property_already_exists_error))
        } else {
            PropertyField(p0, null)
        }

        receiver.nameFieldState.value = field
    }
}
