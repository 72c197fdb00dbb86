/*
 * Bridges Gson JsonObject through Moshi: it parses the raw text of the next value with Gson, and
 * writes the object's toString output as raw JSON. JSON null maps to null.
 */
package com.fendefen.sdk.common.adapters

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class JsonObjectAdapter {
  @FromJson
  fun fromJson(reader: JsonReader): JsonObject? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<JsonObject>()
      return null
    }
    return reader.nextSource().use { source ->
      val jsonData = source.readUtf8()
      // asJsonObject throws if the value is an array or a primitive.
      JsonParser.parseString(jsonData).asJsonObject
    }
  }

  @ToJson
  fun toJson(writer: JsonWriter, value: JsonObject?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.valueSink().use {
      val valueString = value.toString()
      it.writeUtf8(valueString)
    }
  }
}
