/*
 * Converts DescribeInspectionCollectionTasksRequest to and from a JSON object whose
 * "collection_tasks" key holds an array of strings. The list adapter that Moshi builds for
 * List<String> reads and writes the elements. This class handles only the surrounding object and
 * the check that the key is present and not null.
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DescribeInspectionCollectionTasksRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescribeInspectionCollectionTasksRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("collection_tasks")

  /**
   * The parameterized type keeps String as the element type, so an array such as ["a","b"] is read
   * element by element as strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "collectionTasks")

  override fun fromJson(reader: JsonReader): DescribeInspectionCollectionTasksRequest? {
    var collectionTasks: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "collection_tasks": null throws. An empty array [] is accepted and gives
          // an empty list.
          collectionTasks = listOfStringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("collectionTasks", "collection_tasks", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DescribeInspectionCollectionTasksRequest(
        collectionTasks = collectionTasks
            ?: throw Util.missingProperty("collectionTasks", "collection_tasks", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DescribeInspectionCollectionTasksRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("collection_tasks")
    // The list is always written, even when it is empty, which gives {"collection_tasks":[]}.
    listOfStringAdapter.toJson(writer, value.collectionTasks)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("DescribeInspectionCollectionTasksRequest")
      append(')')
  }
}
