/*
 * Converts BandsStats to and from a JSON object with four float keys: "mean", "std_dev", "min" and
 * "max". Every key is required and non-null. Reading fails on an explicit null as soon as it is
 * read, and on an absent key once the object is closed. One float adapter serves all four fields,
 * and toJson writes them in the same order as options.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class BandsStatsJsonAdapter(moshi: Moshi) : JsonAdapter<BandsStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mean", "std_dev", "min", "max")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "mean")

  override fun fromJson(reader: JsonReader): BandsStats {
    var mean: Float? = null
    var stdDev: Float? = null
    var min: Float? = null
    var max: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> mean = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mean", "mean",
            reader)
        // Index 1 maps the JSON name "std_dev" to the property stdDev, and the error reports both
        // names.
        1 -> stdDev = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stdDev",
            "std_dev", reader)
        2 -> min = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("min", "min",
            reader)
        3 -> max = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are passed by position, so their order must match the constructor's parameter
    // order: mean, stdDev, min, max.
    return BandsStats(
        mean ?: throw Util.missingProperty("mean", "mean", reader),
        stdDev ?: throw Util.missingProperty("stdDev", "std_dev", reader),
        min ?: throw Util.missingProperty("min", "min", reader),
        max ?: throw Util.missingProperty("max", "max", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: BandsStats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mean")
    floatAdapter.toJson(writer, value.mean)
    writer.name("std_dev")
    floatAdapter.toJson(writer, value.stdDev)
    writer.name("min")
    floatAdapter.toJson(writer, value.min)
    writer.name("max")
    floatAdapter.toJson(writer, value.max)
    writer.endObject()
  }

  /**
   * 32 equals 21 + 10 + 1 characters of the built string.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BandsStats").append(')') }
}
