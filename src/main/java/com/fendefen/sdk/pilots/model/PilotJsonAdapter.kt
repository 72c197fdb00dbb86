/*
 * Reads and writes a Pilot as a JSON object whose only recognized key is "_id", using Moshi's
 * String adapter for the value. Unknown keys are skipped. Reading fails unless the id is present
 * and non-null.
 */
package com.fendefen.sdk.pilots.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PilotJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Pilot>() {
  public override fun toString(): String = "GeneratedJsonAdapter(Pilot)"

  private val options: JsonReader.Options = JsonReader.Options.of("_id")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): Pilot {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, with an error that names both the property and
        // the JSON key.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the object ends without an "_id" key, the local is still null and a missing-property
    // error is thrown.
    return Pilot(
          id = id ?: throw Util.missingProperty("id", "_id", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value: Pilot?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
