package vector.domain

import com.google.gson.JsonElement

/**
 * One schema property: its key and value type.
 */
data class PropertyDefinition(val key: String, val type: PropertyType) {
    companion object Parser {
        /**
         * Reads a schema entry `key: {"type": jsonName}`; null when the entry has no known type.
         */
        fun parse(entry: Map.Entry<String, JsonElement>): PropertyDefinition? {
            val value = entry.value
            val typeName = if (value.isJsonObject) value.asJsonObject.get("type") else null
            if (typeName == null || !typeName.isJsonPrimitive) return null
            val type = PropertyType.entries.firstOrNull { it.jsonName == typeName.asString } ?: return null
            return PropertyDefinition(entry.key, type)
        }
    }
}
