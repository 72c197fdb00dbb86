/*
 * Maps a Project to and from a JSON object keyed "_id", "name", "company" and "map". fromJson
 * collects each recognized value into a nullable local, skips unknown keys, and builds the Project
 * once the object ends. The three required strings fail on an explicit null or a missing key,
 * while "map" may be null or absent. toJson writes all four keys in that fixed order.
 */
package com.fendefen.sdk.projects.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProjectJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Project>() {
  public override fun toString(): String = "GeneratedJsonAdapter(Project)"

  /**
   * The when branches depend on this order: 0 is "_id", 1 is "name", 2 is "company" and 3 is
   * "map".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "company", "map")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * This second String adapter is used only for the nullable mapId, and its branch does no null
   * check.
   */
  private val mapAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mapId")

  public override fun fromJson(reader: JsonReader): Project {
    var id: String? = null
    var name: String? = null
    var companyId: String? = null
    var mapId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> companyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companyId",
            "company", reader)
        3 -> mapId = mapAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Named arguments are evaluated in order, so an object missing both "_id" and "name" reports
    // "_id" first.
    return Project(
          id = id ?: throw Util.missingProperty("id", "_id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          companyId = companyId ?: throw Util.missingProperty("companyId", "company", reader),
          mapId = mapId
        )
  }

  public override fun toJson(writer: JsonWriter, value: Project?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("company")
    stringAdapter.toJson(writer, value.companyId)
    writer.name("map")
    mapAdapter.toJson(writer, value.mapId)
    writer.endObject()
  }
}
