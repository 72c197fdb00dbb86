/*
 * Maps ProcessSettings to and from JSON as an object with no properties: reading accepts any
 * object and discards its contents, and writing always produces an empty object.
 */
package com.fendefen.sdk.missions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProcessSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProcessSettings>() {
  /**
   * With no names listed, selectName returns -1 for every key, so each one is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun fromJson(reader: JsonReader): ProcessSettings {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProcessSettings()
  }

  override fun toJson(writer: JsonWriter, value: ProcessSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  /**
   * Capacity 37 matches "GeneratedJsonAdapter(ProcessSettings)".
   */
  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ProcessSettings").append(')')
  }
}
