/*
 * Converts LayoutFlight to and from a JSON object with required string keys "_id", "name" and
 * "flight". One string adapter serves all three fields. fromJson tracks each value as nullable
 * until the object ends, then enforces presence. toJson emits the keys in options order.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LayoutFlightJsonAdapter(moshi: Moshi) : JsonAdapter<LayoutFlight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "flight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): LayoutFlight {
    var id: String? = null
    var name: String? = null
    var flight: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName maps _id, name and flight to 0, 1 and 2, and any other key to -1, whose name
      // and value are skipped.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> flight = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("flight", "flight", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object is fully consumed before any presence check, so the first absent key in id, name,
    // flight order is the one reported.
    reader.endObject()
    return LayoutFlight(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        flight = flight ?: throw Util.missingProperty("flight", "flight", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LayoutFlight?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("flight")
    stringAdapter.toJson(writer, value.flight)
    writer.endObject()
  }

  /**
   * 34 = 21 prefix characters + 12 for the class name + 1 parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("LayoutFlight").append(')') }
}
