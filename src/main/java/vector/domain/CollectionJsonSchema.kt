package vector.domain

import com.google.gson.JsonObject

/**
 * A collection's JSON schema, the schema of its features: their attributes sit three "properties"
 * levels deep (the feature's members, its "properties" member, that object's members), where the
 * feature details read them; properties is that object (levels added when absent), edited in place.
 * The schema is a copy of the one given, so edits that are never saved leave the repository's as it was.
 */
class CollectionJsonSchema(source: JsonObject) {
    val schema: JsonObject = source.deepCopy()
    val properties: JsonObject = (1..3).fold(schema) { level, _ ->
        level.getAsJsonObject("properties") ?: JsonObject().also { level.add("properties", it) }
    }
}
