/*
 * Converts FilterPilots to and from a JSON object with a single "user" key, and passes the value
 * itself to the FilterEqual adapter taken from Moshi. fromJson scans every key, keeps the "user"
 * value and skips all other keys. toJson writes the "user" key on every call.
 */
package com.fendefen.sdk.pilots.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FilterPilotsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FilterPilots>() {
  public override fun toString(): String = "GeneratedJsonAdapter(FilterPilots)"

  private val options: JsonReader.Options = JsonReader.Options.of("user")

  private val userIdAdapter: JsonAdapter<FilterEqual> = moshi.adapter(FilterEqual::class.java,
      emptySet(), "userId")

  public override fun fromJson(reader: JsonReader): FilterPilots {
    var userId: FilterEqual? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no null check here, so an absent "user" key leaves userId null. If the key
        // appears twice, the later value wins.
        0 -> userId = userIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FilterPilots(
          userId
        )
  }

  public override fun toJson(writer: JsonWriter, value: FilterPilots?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userIdAdapter.toJson(writer, value.user)
    writer.endObject()
  }
}
