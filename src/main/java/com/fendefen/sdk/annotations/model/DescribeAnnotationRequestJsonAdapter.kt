/*
 * Converts between a JSON object with one required string key, "annotation", and a
 * DescribeAnnotationRequest. fromJson walks the object's keys once, keeps the last value seen for
 * "annotation" and skips every other key, then builds the request only after endObject; toJson
 * writes that single key back.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DescribeAnnotationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DescribeAnnotationRequest>() {
  /**
   * selectName returns 0 for "annotation" and -1 for any other key, and that index picks the
   * branch in the loop below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("annotation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "annotation")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): DescribeAnnotationRequest? {
    var annotation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here, while an absent key fails later when the request is
          // constructed.
          annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_",
              "annotation", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DescribeAnnotationRequest(
        annotation = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DescribeAnnotationRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotation)
    writer.endObject()
  }

  /**
   * The capacity of 47 is the exact length of the appended text: 20 + 1 + 25 + 1.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter").append('(').append("DescribeAnnotationRequest").append(')') }
}
