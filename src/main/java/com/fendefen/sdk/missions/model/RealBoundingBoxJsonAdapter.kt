/*
 * Converts RealBoundingBox to and from a JSON object with one optional "bbox" key. Reading records
 * in a bit mask whether "bbox" appeared. It then either calls the constructor directly or, when
 * the key was absent, calls Kotlin's defaults constructor through reflection so the declared
 * default applies.
 */
package com.fendefen.sdk.missions.model

import com.mapbox.geojson.BoundingBox
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RealBoundingBoxJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RealBoundingBox>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bbox")

  private val nullableBoundingBoxAdapter: JsonAdapter<BoundingBox?> =
      moshi.adapter(BoundingBox::class.java, emptySet(), "bbox")

  /**
   * Cached after the first reflective lookup; concurrent first calls may each look it up, and
   * either result is the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RealBoundingBox>? = null

  override fun fromJson(reader: JsonReader): RealBoundingBox {
    var bbox: BoundingBox? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          bbox = nullableBoundingBoxAdapter.fromJson(reader)
          // Clears bit 0, the bbox parameter, marking it as supplied even when its value was JSON
          // null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return RealBoundingBox(bbox = bbox)
    } else {
      // Use the synthetic defaults constructor when "bbox" was absent
      val constructor = constructorRef ?: RealBoundingBox::class.java.getDeclaredConstructor(
          BoundingBox::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
      // With the mask still -1, bit 0 stays set, so the constructor ignores the passed null and
      // uses the default.
      return constructor.newInstance(bbox, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: RealBoundingBox?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bbox")
    nullableBoundingBoxAdapter.toJson(writer, value.bbox)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("RealBoundingBox").append(')')
  }
}
