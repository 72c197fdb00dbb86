/*
 * Converts SearchDatasetsRequest to and from a JSON object with three keys: filter, page and
 * limit. fromJson reads the keys in any order and skips unknown ones, then throws if any of the
 * three is absent; a JSON null for any of them also throws, inside the loop. toJson writes the
 * three keys in a fixed order and rejects a null value.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class SearchDatasetsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SearchDatasetsRequest>() {

  /**
   * Positions here are the branch numbers 0 to 2 in fromJson, so the order must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("filter", "page", "limit")

  private val filterAdapter: JsonAdapter<FilterDatasets> =
      moshi.adapter(FilterDatasets::class.java, emptySet(), "filter")

  /**
   * One adapter serves both page and limit.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  override fun fromJson(reader: JsonReader): SearchDatasetsRequest {
    reader.beginObject()
    var filter: FilterDatasets? = null
    var page: Int? = null
    var limit: Int? = null
    while (reader.hasNext()) {
      // A repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> filter = filterAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filter", "filter", reader)

        1 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        2 -> limit = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("limit", "limit", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the object closes, so a request missing limit fails after every other key
    // was read.
    if (filter == null) throw Util.missingProperty("filter", "filter", reader)
    if (page == null) throw Util.missingProperty("page", "page", reader)
    if (limit == null) throw Util.missingProperty("limit", "limit", reader)
    return SearchDatasetsRequest(filter, page, limit)
  }

  override fun toJson(writer: JsonWriter, value: SearchDatasetsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filter")
    filterAdapter.toJson(writer, value.filter)
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("limit")
    intAdapter.toJson(writer, value.limit)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(SearchDatasetsRequest)"
  }
}
