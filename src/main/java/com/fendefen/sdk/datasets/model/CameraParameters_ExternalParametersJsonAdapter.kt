/*
 * Converts CameraParameters.ExternalParameters to and from a JSON object with one key, "coords",
 * which holds a list of numbers. Because coords has a default, fromJson tracks in a bit mask
 * whether the key appeared. If it did not, fromJson builds the object through a cached defaults
 * constructor so that the default empty list applies. An explicit null for coords fails instead of
 * falling back to the default.
 */
package com.fendefen.sdk.datasets.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class CameraParameters_ExternalParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<CameraParameters.ExternalParameters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("coords")

  /**
   * Elements use the boxed Double type, since a List holds objects.
   */
  private val listOfDoubleAdapter: JsonAdapter<List<Double>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "coords")

  @Volatile
  private var constructorRef: Constructor<CameraParameters.ExternalParameters>? = null

  override fun fromJson(reader: JsonReader): CameraParameters.ExternalParameters {
    var coords: List<Double>? = null
    // Bit 0 stays set while coords is absent and must take its default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          coords = listOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coords",
              "coords", reader)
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
    // Only -2 means coords was read; the cast then holds because a null value throws before the
    // bit is cleared.
    if (mask0 == 0xfffffffe.toInt()) {
      return CameraParameters.ExternalParameters(
          coords = coords as List<Double>
      )
    } else {
      // Let the synthetic defaults constructor fill in the missing values
      val localConstructor: Constructor<CameraParameters.ExternalParameters> =
          this.constructorRef ?: CameraParameters.ExternalParameters::class.java
              .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: {} leaves mask0 at -1, so coords is passed as null with bit 0 set and the
      // constructor puts in an empty list.
      return localConstructor.newInstance(
          coords,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CameraParameters.ExternalParameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coords")
    listOfDoubleAdapter.toJson(writer, value.coords)
    writer.endObject()
  }

  /**
   * 57 is 21 + 35 + 1 characters.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CameraParameters.ExternalParameters").append(')') }
}
