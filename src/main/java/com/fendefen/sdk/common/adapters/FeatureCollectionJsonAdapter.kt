/*
 * Moshi adapter for a Mapbox FeatureCollection. Reading hands the raw text of the value to the
 * Mapbox parser and rebuilds the collection. Writing embeds the collection's own JSON text raw,
 * and JSON null maps to null.
 */
package com.fendefen.sdk.common.adapters

import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

import okio.Buffer

class FeatureCollectionJsonAdapter {
  @FromJson
  fun fromJson(reader: JsonReader): FeatureCollection? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<FeatureCollection>()
      return null
    }
    return reader.nextSource().use { source ->
      val jsonData = source.readString(Charsets.UTF_8)
      val collection = FeatureCollection.fromJson(jsonData)

      // Features without properties get an empty properties object
      val updatedFeatures = collection.features()?.map { feature ->
        if (feature.properties() == null) {
          // Rebuilding keeps the geometry, id and bbox but adds an empty JsonObject, so every
          // returned feature has non-null properties.
          Feature.fromGeometry(feature.geometry(), JsonObject(), feature.id(), feature.bbox())
        } else {
          feature
        }
      } ?: listOf()

      // A null features list becomes an empty list, and fromFeatures builds the new collection
      // without the source collection's bbox.
      val updatedCollection = FeatureCollection.fromFeatures(updatedFeatures)

      updatedCollection
    }
  }

  @ToJson
  fun toJson(writer: JsonWriter, collection: FeatureCollection?) {
    if (collection != null) {
      Buffer()
        .use {
          it.writeUtf8(collection.toJson())
          writer.value(it)
        }
      return
    }

    writer.nullValue()
  }
}
