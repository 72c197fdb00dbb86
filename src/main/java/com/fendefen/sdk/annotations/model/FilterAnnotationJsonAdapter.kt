/*
 * Reads and writes FilterAnnotation as a JSON object with optional "project" and "target" keys,
 * both handled by one shared FilterEqual adapter. Nothing here is required: a missing key or a
 * JSON null just leaves that property null, so {} yields FilterAnnotation(null, null).
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.fendefen.sdk.filter.FilterEqual

public class FilterAnnotationJsonAdapter(moshi: Moshi) : JsonAdapter<FilterAnnotation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("project", "target")

  /**
   * The "projectId" name only labels this lookup; the same adapter also handles target.
   */
  private val filterEqualAdapter: JsonAdapter<FilterEqual?> = moshi.adapter<FilterEqual?>(FilterEqual::class.java,
      emptySet(), "projectId")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): FilterAnnotation? {
    var projectId: FilterEqual? = null
    var target: FilterEqual? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          projectId = filterEqualAdapter.fromJson(reader)
        }
        1 -> {
          target = filterEqualAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterAnnotation(
        projectId = projectId,
        target = target
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FilterAnnotation?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are always named, even when their values are null; the shared adapter and the
    // writer decide how a null is emitted.
    writer.name("project")
    filterEqualAdapter.toJson(writer, value_.projectId)
    writer.name("target")
    filterEqualAdapter.toJson(writer, value_.target)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("FilterAnnotation").append(')') }
}
