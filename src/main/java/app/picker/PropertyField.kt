/*
 * Text of a property-name input with an optional error message, where null means no error.
 */
package app.picker

import app.ui.TextResolver

data class PropertyField(val text: String, val errorMessage: TextResolver?)
