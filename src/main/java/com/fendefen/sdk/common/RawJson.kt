/*
 * Keeps a JSON value as its unparsed text. fromJson copies the raw UTF-8 source of the next value
 * into a string, and toJson writes that string back into the output verbatim. JSON null maps to a
 * null RawJson in both directions.
 */
package com.fendefen.sdk.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

@JsonClass(generateAdapter = false)
data class RawJson(val value: String) {

  class JsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): RawJson? {
      if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull<RawJson>()
        return null
      }

      val rawJsonValue = reader.nextSource().use {
        it.readUtf8()
      }

      return RawJson(rawJsonValue)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: RawJson?) {
      if (value == null) {
        writer.nullValue()
        return
      }

      writer.valueSink().use {
        it.writeUtf8(value.value)
      }
    }
  }
}
