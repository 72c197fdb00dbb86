/*
 * Converts SearchInspectionFoldersFilter to and from a JSON object keyed by the two dotted paths,
 * with both fields sharing one FilterEqual adapter. fromJson records in mask0 which keys appeared.
 * When both appeared, it uses the plain constructor. Otherwise it uses a cached default-argument
 * constructor. toJson names both keys in the same order every time.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import com.fendefen.sdk.filter.FilterEqual

import java.lang.reflect.Constructor

internal class SearchInspectionFoldersFilterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchInspectionFoldersFilter>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("inspection_tasks.collection_tasks.pic",
      "inspection_tasks.state")

  private val filterEqualAdapter: JsonAdapter<FilterEqual?> =
      moshi.adapter(FilterEqual::class.java, emptySet(),
      "inspectionTasksCollectionTasksPilotId")

  /**
   * Filled on the first read that lacks a key and reused after that.
   */
  @Volatile
  private var constructorCache: Constructor<SearchInspectionFoldersFilter>? = null

  override fun fromJson(reader: JsonReader): SearchInspectionFoldersFilter {
    reader.beginObject()

    var inspectionTasksCollectionTasksPilotId: FilterEqual? = null
    var inspectionTasksState: FilterEqual? = null
    var mask0 = -1
    while (reader.hasNext()) {
      // Presence, not value, clears the bit: a key given as JSON null still counts as seen and
      // leaves its field null.
      when (reader.selectName(options)) {
        0 -> {
          inspectionTasksCollectionTasksPilotId = filterEqualAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          inspectionTasksState = filterEqualAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys seen gives -1 and 0xfffffffe and 0xfffffffd = 0xfffffffc, with bits 0 and 1
    // cleared.
    return if (mask0 == 0xfffffffc.toInt()) {
      SearchInspectionFoldersFilter(
          inspectionTasksCollectionTasksPilotId = inspectionTasksCollectionTasksPilotId,
          inspectionTasksState = inspectionTasksState
      )
    } else {
      // With only inspection_tasks.state present, mask0 = 0xfffffffd and bit 0 stays set. The
      // first field then takes its default null through the constructor that accepts the mask and
      // a trailing marker, which is passed as null here.
      val localConstructor: Constructor<SearchInspectionFoldersFilter>? = this.constructorCache
      val constructor: Constructor<SearchInspectionFoldersFilter> = localConstructor
          ?: SearchInspectionFoldersFilter::class.java.getDeclaredConstructor(FilterEqual::class.java, FilterEqual::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorCache = it }
      constructor.newInstance(
          inspectionTasksCollectionTasksPilotId,
          inspectionTasksState,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SearchInspectionFoldersFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inspection_tasks.collection_tasks.pic")
    filterEqualAdapter.toJson(writer, value_.inspectionTasksCollectionTasksPilotId)
    writer.name("inspection_tasks.state")
    filterEqualAdapter.toJson(writer, value_.inspectionTasksState)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(51) { append("GeneratedJsonAdapter(SearchInspectionFoldersFilter)") }
  }
}
