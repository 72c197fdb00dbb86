/*
 * Converts Flight to and from a JSON object whose only known key is "_id", handing the string
 * value to an adapter resolved from the given Moshi. Reading walks the object's names, keeps the
 * last "_id" seen and skips everything else. Writing emits exactly that one key.
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FlightJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Flight>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): Flight {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key fails only afterwards, when the
        // Flight is built.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Flight(
        id = id ?: throw Util.missingProperty("id", "_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Flight?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * Capacity 28 equals the length of "GeneratedJsonAdapter(Flight)".
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Flight").append(')')
  }
}
