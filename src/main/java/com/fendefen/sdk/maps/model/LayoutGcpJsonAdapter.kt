/*
 * Converts LayoutGcp to and from a JSON object with required string keys "_id", "name" and
 * "dataset". fromJson fills local nullable slots while iterating keys, ignoring unknown ones, then
 * builds the object once the closing brace is read. toJson writes the three keys in a fixed order.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutGcpJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutGcp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "dataset")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): LayoutGcp {
    var id: String? = null
    var name: String? = null
    var dataset: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull at once; a key that never appears throws
        // missingProperty after endObject instead.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> dataset = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dataset", "dataset", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LayoutGcp(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        dataset = dataset ?: throw Util.missingProperty("dataset", "dataset", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers needing null output wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: LayoutGcp?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("dataset")
    stringAdapter.toJson(writer, value.dataset)
    writer.endObject()
  }

  /**
   * 31 = 21 prefix characters + 9 for the class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("LayoutGcp").append(')') }
}
