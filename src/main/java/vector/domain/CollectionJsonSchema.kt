package vector.domain

import com.google.gson.JsonObject

/**
 * A collection's JSON schema; properties is its "properties" object (added when absent), edited in place.
 */
class CollectionJsonSchema(val schema: JsonObject) {
    val properties: JsonObject = schema.getAsJsonObject("properties") ?: JsonObject().also { schema.add("properties", it) }
}
