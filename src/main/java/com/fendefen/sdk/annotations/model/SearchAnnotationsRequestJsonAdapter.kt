/*
 * Converts SearchAnnotationsRequest to and from a JSON object whose three keys are all required: a
 * nested "filter" object and the integers "page" and "limit". fromJson hands the nested object to
 * the FilterAnnotation adapter that Moshi supplies, but the "filter" key itself must be present
 * and non-null. toJson writes filter, page and limit in that order.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SearchAnnotationsRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchAnnotationsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "page", "limit")

  private val filterAnnotationAdapter: JsonAdapter<FilterAnnotation> =
      moshi.adapter<FilterAnnotation>(FilterAnnotation::class.java, emptySet(), "filter")

  /**
   * One int adapter reads both numbers; the "page" name only labels the lookup.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "page")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): SearchAnnotationsRequest? {
    var filter: FilterAnnotation? = null
    // Boxed nullable locals let a missing key be told apart from a real 0: {"page":0} sets page,
    // while a missing key leaves it null and fails at construction.
    var page: Int? = null
    var limit: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          filter = filterAnnotationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("filter",
              "filter", reader)
        }
        1 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        }
        2 -> {
          // No range check is made, so zero or negative page and limit values pass through
          // unchanged.
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchAnnotationsRequest(
        filter = filter ?: throw Util.missingProperty("filter", "filter", reader),
        page = page ?: throw Util.missingProperty("page", "page", reader),
        limit = limit ?: throw Util.missingProperty("limit", "limit", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SearchAnnotationsRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filterAnnotationAdapter.toJson(writer, value_.filter)
    writer.name("page")
    intAdapter.toJson(writer, value_.page)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("SearchAnnotationsRequest").append(')') }
}
