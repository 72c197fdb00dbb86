/*
 * Moshi adapter for Mapbox Geometry. fromJson reads the value into plain maps and lists, turns it
 * back into text with the delegate adapter, and picks a concrete parser from the type field.
 * toJson embeds the geometry's own JSON text raw.
 */
package com.fendefen.sdk.common.adapters

import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import okio.Buffer

class MapboxGeoJsonAdapter {
  @FromJson
  fun fromJson(reader: JsonReader, delegate: JsonAdapter<Any>): Geometry? {
    // readJsonValue returns null for a JSON null, which becomes a null Geometry.
    val value: Any = reader.readJsonValue() ?: return null
    val json: String = delegate.toJson(value)
    // The cast throws ClassCastException when the value is an array or a primitive rather than an
    // object.
    val map: Map<*, *> = value as Map<*, *>
    // A missing type, or a type other than the seven listed, reaches the else branch and throws.
    val feature: Geometry = when (map["type"]) {
      "GeometryCollection" -> {
        GeometryCollection.fromJson(json)
      }

      "Point" -> {
        Point.fromJson(json)
      }

      "MultiPoint" -> {
        MultiPoint.fromJson(json)
      }

      "LineString" -> {
        LineString.fromJson(json)
      }

      "MultiLineString" -> {
        MultiLineString.fromJson(json)
      }

      "Polygon" -> {
        Polygon.fromJson(json)
      }

      "MultiPolygon" -> {
        MultiPolygon.fromJson(json)
      }

      else -> throw IllegalArgumentException("Unknown geojson geometry type: ${map["type"]}")
    }
    return feature
  }

  @ToJson
  fun toJson(writer: JsonWriter, feature: Geometry?) {
    if (feature != null) {
      Buffer()
        .use {
          it.writeUtf8(feature.toJson())
          writer.value(it)
        }
      return
    }

    writer.nullValue()
  }
}
