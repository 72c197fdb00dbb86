/*
 * Reads and writes SetAnnotationDescriptionRequest as a JSON object with the required string keys
 * "annotation" and "description". fromJson loops over the keys, stores each match in a nullable
 * local and skips any others. It checks both locals after endObject, so a missing key is reported
 * separately from an explicit null. toJson emits annotationId under "annotation", then the
 * description.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SetAnnotationDescriptionRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetAnnotationDescriptionRequest>() {
  /**
   * The option order sets the indexes: 0 is "annotation" and 1 is "description", so reordering
   * this list means reordering the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("annotation", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "annotation")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): SetAnnotationDescriptionRequest? {
    var annotation: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_",
              "annotation", reader)
        }
        1 -> {
          // If "description" appears twice, the later value overwrites the earlier one.
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetAnnotationDescriptionRequest(
        annotationId = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetAnnotationDescriptionRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotationId)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }

  /**
   * 53 matches the text length: 20 + 1 + 31 + 1.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter").append('(').append("SetAnnotationDescriptionRequest").append(')') }
}
