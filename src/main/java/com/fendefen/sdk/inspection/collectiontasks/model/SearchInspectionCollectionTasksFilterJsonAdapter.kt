/*
 * Converts SearchInspectionCollectionTasksFilter to and from JSON, with "inspection_task" as its
 * only key, parsed by the FilterIn adapter. Unlike the request adapters, nothing here is required:
 * the property is nullable, and no missing-key or null check is made.
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.fendefen.sdk.filter.FilterIn
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SearchInspectionCollectionTasksFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchInspectionCollectionTasksFilter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inspection_task")

  private val filterInAdapter: JsonAdapter<FilterIn> = moshi.adapter(FilterIn::class.java,
    emptySet(), "inspectionTask")

  override fun fromJson(reader: JsonReader): SearchInspectionCollectionTasksFilter? {
    var inspectionTask: FilterIn? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null and an absent key both leave inspectionTask null, so {} and
        // {"inspection_task":null} give the same filter.
        0 -> inspectionTask = filterInAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchInspectionCollectionTasksFilter(
        inspectionTask = inspectionTask
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchInspectionCollectionTasksFilter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is written even when inspectionTask is null, and the null is passed to
    // filterInAdapter as it is.
    writer.name("inspection_task")
    filterInAdapter.toJson(writer, value.inspectionTask)
    writer.endObject()
  }

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("SearchInspectionCollectionTasksFilter").append(')') }
}
