/*
 * Converts Bands to and from a JSON object with one key, "stats", and hands that value to the
 * BandsStats adapter obtained from Moshi. The key is optional and may be null; in both cases stats
 * ends up null. Unknown keys are skipped.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class BandsJsonAdapter(moshi: Moshi) : JsonAdapter<Bands>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stats")

  private val nullableBandsStatsAdapter: JsonAdapter<BandsStats?> = moshi.adapter(BandsStats::class.java,
      emptySet(), "stats")

  override fun fromJson(reader: JsonReader): Bands {
    var stats: BandsStats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> stats = nullableBandsStatsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Bands(
        stats = stats
    )
  }

  /**
   * Throws on a null Bands; wrapping the adapter with nullSafe() lets callers write null instead.
   */
  override fun toJson(writer: JsonWriter, value: Bands?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stats")
    nullableBandsStatsAdapter.toJson(writer, value.stats)
    writer.endObject()
  }

  /**
   * 27 is the length of "GeneratedJsonAdapter(Bands)".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Bands").append(')') }
}
