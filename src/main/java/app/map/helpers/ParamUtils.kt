/*
 * Appends label/value rows to a property list. addIntParam wraps an Int label as TextResolver.Id,
 * addParam skips null values, and addNonBlankParam skips null, empty or whitespace-only text.
 */
package app.map.helpers

import app.ui.TextResolver
import app.ui.attachments.PropertyItem

fun MutableList<PropertyItem>.addIntParam(label: Int, value: String) {
    add(PropertyItem(TextResolver.Id(label), TextResolver.Simple(value)))
}

fun MutableList<PropertyItem>.addParam(label: String, value: Any?) {
    if (value != null) {
        add(PropertyItem(TextResolver.Simple(label), TextResolver.Simple(value.toString())))
    }
}

fun MutableList<PropertyItem>.addNonBlankParam(label: Int, value: String?) {
    if (value != null && value.isNotBlank()) {
        add(PropertyItem(TextResolver.Id(label), TextResolver.Simple(value)))
    }
}
