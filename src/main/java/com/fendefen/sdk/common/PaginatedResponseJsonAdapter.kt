/*
 * Reads and writes PaginatedResponse<T> as a JSON object with total and results keys. The element
 * type comes from the single type argument Moshi passes in. fromJson accepts the two keys in any
 * order, ignores other keys, and throws if either key is null or missing. toJson rejects a null
 * response and writes total before results.
 */
package com.fendefen.sdk.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Type

@OptIn(markerClass = [ExperimentalStdlibApi::class])
internal class PaginatedResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
  JsonAdapter<PaginatedResponse<T>>() {
  init {
    // types[0] below supplies the List element type, so a call with zero or two types fails here
    // with IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("total", "results")

  private val totalAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
    Int::class.javaPrimitiveType!!, emptySet(),
    "total"
  )

  /**
   * The list type is built from types[0], so a type argument of String makes results parse as
   * List<String>.
   */
  private val resultsAdapter: JsonAdapter<List<T>> = moshi.adapter<List<T>>(
    Types.newParameterizedType(List::class.java, types[0]), emptySet(),
    "results"
  )

  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("PaginatedResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PaginatedResponse<T> {
    var total: Int? = null
    var results: List<T>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "total", "total", reader
        )
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        1 -> results = resultsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
          "results", "results", reader
        )
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return PaginatedResponse(
      total = total ?: throw Util.missingProperty("total", "total", reader),
      results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaginatedResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()

    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.name("results")
    resultsAdapter.toJson(writer, value.results)
    writer.endObject()
  }
}
