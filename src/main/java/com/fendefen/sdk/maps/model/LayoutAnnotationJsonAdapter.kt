/*
 * Converts LayoutAnnotation to and from a JSON object whose keys "_id", "name" and "annotation"
 * are all required strings. fromJson gathers values while scanning keys, skipping unlisted ones,
 * and constructs the object only after the closing brace. toJson writes the three keys in the same
 * order as options.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutAnnotationJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutAnnotation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "annotation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): LayoutAnnotation {
    var id: String? = null
    var name: String? = null
    var annotation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow options: 0 is _id, 1 is name, 2 is annotation, and -1 is anything else. A
      // repeated key keeps its last value.
      when (reader.selectName(options)) {
        // A key present with a JSON null fails immediately, whereas an absent key fails only at
        // construction below.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> annotation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("annotation_", "annotation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LayoutAnnotation(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        annotation = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LayoutAnnotation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("annotation")
    stringAdapter.toJson(writer, value.annotation)
    writer.endObject()
  }

  /**
   * 38 is exactly 21 prefix characters, 16 for the class name and one parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("LayoutAnnotation").append(')') }
}
