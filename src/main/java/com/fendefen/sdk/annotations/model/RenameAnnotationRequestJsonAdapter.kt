/*
 * Maps RenameAnnotationRequest to and from a JSON object with the required string keys
 * "annotation" and "name". One string adapter serves both keys. fromJson fills locals in whatever
 * order the keys arrive and skips unknown ones, and it throws if either value is null or absent
 * once the object ends. toJson writes annotationId under "annotation", matching the @Json rename
 * on the model.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RenameAnnotationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RenameAnnotationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("annotation", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "annotation")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): RenameAnnotationRequest? {
    // The local is named for the JSON key and is assigned to annotationId at construction.
    var annotation: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_",
              "annotation", reader)
        }
        1 -> {
          // Only a JSON null is rejected here; the string's content is not checked.
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RenameAnnotationRequest(
        annotationId = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RenameAnnotationRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotationId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the text: 20 + 1 + 23 + 1.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter").append('(').append("RenameAnnotationRequest").append(')') }
}
