/*
 * Converts DescribeInspectionFoldersRequest to and from a JSON object whose one key,
 * inspection_folders, holds an array of strings. Reading walks the names of the object and keeps
 * the matched array. It skips any other name along with its value, and builds the request only
 * after the object closes. Writing emits the single key through the same list adapter.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class DescribeInspectionFoldersRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DescribeInspectionFoldersRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inspection_folders")

  private val inspectionFoldersAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "inspectionFolders")

  override fun fromJson(reader: JsonReader): DescribeInspectionFoldersRequest {
    reader.beginObject()

    var inspectionFolders: List<String>? = null
    while (reader.hasNext()) {
      // selectName gives 0 for inspection_folders and -1 for any other name; if the key repeats,
      // the later list overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> inspectionFolders = inspectionFoldersAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inspectionFolders", "inspection_folders", reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null already failed at the read above; a key that never appeared fails here instead,
    // after the whole object is consumed.
    return DescribeInspectionFoldersRequest(
        inspectionFolders = inspectionFolders
            ?: throw Util.missingProperty("inspectionFolders", "inspection_folders", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DescribeInspectionFoldersRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inspection_folders")
    inspectionFoldersAdapter.toJson(writer, value_.inspectionFolders)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(54) { append("GeneratedJsonAdapter(DescribeInspectionFoldersRequest)") }
  }
}
