package app.picker

/**
 * errorMessage is null when the field has no error.
 */
data class PropertyField(val text: String, val errorMessage: UiText?)
