/*
 * Maps SetAnnotationIconRequest to and from a JSON object with two required string keys,
 * "annotation" and "icon", using one shared string adapter. fromJson reads keys in any order into
 * nullable locals, skips unknown ones and builds the request only after the whole object is
 * consumed. toJson writes annotationId as "annotation", then icon.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SetAnnotationIconRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetAnnotationIconRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("annotation", "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "annotation")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): SetAnnotationIconRequest? {
    var annotation: String? = null
    var icon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_",
              "annotation", reader)
        }
        1 -> {
          // Only a JSON null is rejected; the string's content is not checked.
          icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together consume the unknown key and its value, however deeply
          // nested, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetAnnotationIconRequest(
        annotationId = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
        icon = icon ?: throw Util.missingProperty("icon", "icon", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetAnnotationIconRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotationId)
    writer.name("icon")
    stringAdapter.toJson(writer, value_.icon)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the text: 20 + 1 + 24 + 1.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("SetAnnotationIconRequest").append(')') }
}
