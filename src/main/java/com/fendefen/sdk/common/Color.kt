/*
 * Converts Color to and from a JSON integer array for Moshi, and maps JSON null to a null Color in
 * both directions.
 */
package com.fendefen.sdk.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

data class Color(
  val red: Int,
  val green: Int,
  val blue: Int,
  val alpha: Int
) {

  class JsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): Color? {
      if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull<Color>()
        return null
      }

      // Colors are arrays of [red, green, blue] with an optional alpha
      reader.beginArray()
      val red = reader.nextInt()
      val green = reader.nextInt()
      val blue = reader.nextInt()
      // With only three numbers, alpha defaults to an opaque 255, so [255, 0, 0] reads as
      // Color(255, 0, 0, 255); toJson always writes all four values.
      val alpha = if (reader.hasNext()) reader.nextInt() else 255
      // A fifth element makes this call fail, because nothing after alpha is consumed.
      reader.endArray()
      return Color(red, green, blue, alpha)
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Color?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginArray().value(value.red).value(value.green).value(value.blue).value(value.alpha)
      writer.endArray()
    }
  }
}
