/*
 * Converts FilterProjects to and from a JSON object with optional "_id" and "company" keys, using
 * one FilterEqual adapter from Moshi for both. Unknown keys are skipped, and an absent key leaves
 * the matching property null. toJson writes both keys in a fixed order.
 */
package com.fendefen.sdk.projects.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterProjectsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterProjects>() {
  public override fun toString(): String = "GeneratedJsonAdapter(FilterProjects)"

  /**
   * The when branches below depend on this order: index 0 is "_id" and index 1 is "company".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "company")

  /**
   * This one adapter serves both properties because they share the FilterEqual type.
   */
  private val filterEqualAdapter: JsonAdapter<FilterEqual> = moshi.adapter(FilterEqual::class.java,
      emptySet(), "id")

  public override fun fromJson(reader: JsonReader): FilterProjects {
    var id: FilterEqual? = null
    var companyId: FilterEqual? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = filterEqualAdapter.fromJson(reader)
        1 -> companyId = filterEqualAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterProjects(
          id = id,
          companyId = companyId
        )
  }

  public override fun toJson(writer: JsonWriter, value: FilterProjects?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    filterEqualAdapter.toJson(writer, value.id)
    writer.name("company")
    filterEqualAdapter.toJson(writer, value.companyId)
    writer.endObject()
  }
}
