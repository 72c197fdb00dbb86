/*
 * Converts Sensor to and from a JSON object whose only known key is exposure_time. fromJson skips
 * any other key and never fails over absence: a missing key and an explicit JSON null both give a
 * Sensor with a null exposure time. toJson writes that single key and rejects a null Sensor.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
internal class SensorJsonAdapter(moshi: Moshi) : JsonAdapter<Sensor>() {

  private val options: JsonReader.Options = JsonReader.Options.of("exposure_time")

  private val exposureTimeAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "exposureTime")

  override fun fromJson(reader: JsonReader): Sensor {
    reader.beginObject()
    var exposureTime: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The adapter was obtained for the boxed Double class, so it can return null for a JSON
          // null instead of throwing.
          exposureTime = exposureTimeAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Sensor(
        exposureTime = exposureTime
    )
  }

  override fun toJson(writer: JsonWriter, value: Sensor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("exposure_time")
    exposureTimeAdapter.toJson(writer, value.exposureTime)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Sensor)"
  }
}
