/*
 * Moshi adapter for a Mapbox BoundingBox. It reads the box from a four-number JSON array and
 * writes it as the box's own GeoJSON text, embedded raw in the output.
 */
package com.fendefen.sdk.common.adapters

import com.mapbox.geojson.BoundingBox
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import okio.Buffer

class BoundingBoxJsonAdapter {
  @FromJson
  fun fromJson(reader: JsonReader): BoundingBox? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<BoundingBox>()
      return null
    }

    reader.beginArray()
    var minLatitude = reader.nextDouble()
    var minLongitude = reader.nextDouble()
    var maxLatitude = reader.nextDouble()
    var maxLongitude = reader.nextDouble()
    reader.endArray()

    // Order each axis so the box always runs from its lower to its upper bound
    if (minLatitude > maxLatitude) {
      val tmp = minLatitude
      minLatitude = maxLatitude
      maxLatitude = tmp
    }

    if (minLongitude > maxLongitude) {
      val tmp = minLongitude
      minLongitude = maxLongitude
      maxLongitude = tmp
    }
    // The values reach fromLngLats in read order after sorting. For example, [10, 5, 2, 8] swaps
    // its first and third values and keeps the second and fourth, giving fromLngLats(2, 5, 10, 8).
    return BoundingBox.fromLngLats(minLatitude, minLongitude, maxLatitude, maxLongitude)
  }

  @ToJson
  fun toJson(writer: JsonWriter, box: BoundingBox?) {
    if (box != null) {
      Buffer().use {
        it.writeUtf8(box.toJson())
        // value(Buffer) writes the buffered text as raw JSON rather than as a quoted string.
        writer.value(it)
      }
    } else {
      writer.nullValue()
    }
  }
}
