/*
 * Parses and writes the two-key JSON object {"annotation": string, "attachments": [string, ...]}
 * for RemoveAnnotationAttachmentsRequest. fromJson scans keys in any order, keeps the last
 * occurrence of each and skips unknown keys. It constructs the request only after endObject, so
 * both keys must be present and non-null. toJson always writes annotation first, then the list.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RemoveAnnotationAttachmentsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoveAnnotationAttachmentsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("annotation", "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "annotation")

  /**
   * Types.newParameterizedType builds the List<String> type, so Moshi resolves an adapter for a
   * list of strings rather than for a raw List.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "attachments")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): RemoveAnnotationAttachmentsRequest? {
    var annotation: String? = null
    var attachments: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_",
              "annotation", reader)
        }
        1 -> {
          // An empty array is accepted as an empty list; only a null value for the whole array is
          // rejected here.
          attachments = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "attachments", "attachments", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"annotation":"a"} alone passes the loop but throws here because attachments is
    // missing.
    return RemoveAnnotationAttachmentsRequest(
        annotation = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoveAnnotationAttachmentsRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotation)
    writer.name("attachments")
    listOfStringAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter").append('(').append("RemoveAnnotationAttachmentsRequest").append(')') }
}
