/*
 * Reads and writes DescribeInspectionCollectionTaskRequest as the one-key JSON object
 * {"collection_task": ...} through Moshi. fromJson walks the object's names and keeps the value it
 * finds, then builds the request once the object is closed. toJson writes the same key back
 * through the same string adapter.
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DescribeInspectionCollectionTaskRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescribeInspectionCollectionTaskRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("collection_task")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "collectionTask")

  override fun fromJson(reader: JsonReader): DescribeInspectionCollectionTaskRequest? {
    var collectionTask: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "collection_task" and -1 for any other name. If the key repeats,
      // the last value wins: {"collection_task":"a","collection_task":"b"} yields "b".
      when (reader.selectName(options)) {
        0 -> {
          collectionTask = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("collectionTask", "collection_task", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit null has already failed above with unexpectedNull. A missing key, as in {},
    // fails only here, with missingProperty.
    return DescribeInspectionCollectionTaskRequest(
        collectionTask = collectionTask
            ?: throw Util.missingProperty("collectionTask", "collection_task", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DescribeInspectionCollectionTaskRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection_task")
    stringAdapter.toJson(writer, value.collectionTask)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DescribeInspectionCollectionTaskRequest").append(')')
  }
}
