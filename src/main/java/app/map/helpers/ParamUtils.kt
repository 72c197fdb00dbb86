package app.map.helpers

import R7.b_2
import app.ui.TextResolver
import app.ui.attachments.ParamItem

/**
 * The value is added even when it is blank.
 */
fun b_2.addIntParam(label: Int, value: String) {
    add(ParamItem(TextResolver.ResourceId(label), TextResolver.SimpleText(value)))
}

fun b_2.addParam(label: String, value: Any?) {
    if (value != null) {
        add(ParamItem(label, value.toString()))
    }
}

/**
 * Null, empty and whitespace-only values add nothing.
 */
fun b_2.addNonBlankParam(label: Int, value: String?) {
    if (value != null && value.isNotBlank()) {
        add(ParamItem(TextResolver.ResourceId(label), TextResolver.SimpleText(value)))
    }
}
