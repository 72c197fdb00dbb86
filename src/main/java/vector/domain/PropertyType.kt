package vector.domain

/**
 * Value type of a collection property; jsonName is the schema's "type", displayName the picker label.
 * The order is the one the value fields' keyboard map reads by ordinal.
 */
enum class PropertyType(val jsonName: String, val displayName: String) {
    STRING("string", "String"),
    DOUBLE("number", "Double"),
    INTEGER("integer", "Integer"),
    BOOLEAN("boolean", "Boolean"),
}
