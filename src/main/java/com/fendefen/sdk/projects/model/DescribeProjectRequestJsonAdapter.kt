/*
 * Converts DescribeProjectRequest to and from a JSON object that holds one required string under
 * "project". fromJson walks the object's keys, reads "project" through Moshi's String adapter and
 * skips any other key. toJson writes that single key back.
 */
package com.fendefen.sdk.projects.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * This class has been generated because an [JsonClass] has been put on the target class
 */
internal class DescribeProjectRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescribeProjectRequest>() {
  public override fun toString(): String = "GeneratedJsonAdapter(DescribeProjectRequest)"

  /**
   * selectName returns 0 for "project" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("project")

  private val projectAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "project")

  public override fun fromJson(reader: JsonReader): DescribeProjectRequest {
    var project: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "project" fails here. If the key appears twice, the later value wins.
        0 -> project = projectAdapter.fromJson(reader) ?: throw Util.unexpectedNull("project",
            "project", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no "project" key reaches this point with a null local and throws a
    // missing-property error.
    return DescribeProjectRequest(
            project = project ?: throw Util.missingProperty("project", "project", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: DescribeProjectRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("project")
    projectAdapter.toJson(writer, value.project)
    writer.endObject()
  }
}
