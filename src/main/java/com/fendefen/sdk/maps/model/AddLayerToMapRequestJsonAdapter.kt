/*
 * Converts AddLayerToMapRequest to and from a JSON object keyed "layer" and "map", with both
 * values read and written through one shared string adapter. fromJson collects values while
 * scanning keys and builds the object only after the closing brace, so an absent key fails at the
 * end. toJson writes both keys in a fixed order.
 */
package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddLayerToMapRequestJsonAdapter(moshi: Moshi) : JsonAdapter<AddLayerToMapRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("layer", "map")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "layer")

  override fun fromJson(reader: JsonReader): AddLayerToMapRequest {
    var layer: String? = null
    var map: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is layer, 1 is map, and -1 is any unlisted key. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        0 -> layer = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("layer", "layer", reader)
        1 -> map = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("map", "map", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddLayerToMapRequest(
        layer = layer ?: throw Util.missingProperty("layer", "layer", reader),
        map = map ?: throw Util.missingProperty("map", "map", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddLayerToMapRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("layer")
    stringAdapter.toJson(writer, value.layer)
    writer.name("map")
    stringAdapter.toJson(writer, value.map)
    writer.endObject()
  }

  /**
   * The capacity of 42 equals 21 prefix characters, 20 name characters and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("AddLayerToMapRequest").append(')') }
}
