package vector.domain

import com.google.gson.JsonObject

/** The JSON schema of a feature collection; [properties] holds one entry per feature property. */
class CollectionJsonSchema(val schema: JsonObject) {
    val properties: JsonObject get() = schema.getAsJsonObject("properties") ?: JsonObject()
}
