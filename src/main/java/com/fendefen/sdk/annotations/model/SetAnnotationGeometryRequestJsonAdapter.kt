/*
 * Serialises SetAnnotationGeometryRequest as a JSON object holding a required "annotation" string
 * and a required "geometry" value. The geometry is delegated to whatever adapter the supplied
 * Moshi returns for the Geometry type, so that adapter, not this one, decides the shape of the
 * sub-object. fromJson accepts any key order and skips unknown keys, and both values must be
 * present and non-null.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.mapbox.geojson.Geometry

public class SetAnnotationGeometryRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetAnnotationGeometryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("annotation", "geometry")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "annotation")

  /**
   * The lookup runs when this adapter is constructed, so the Moshi instance must already handle
   * Geometry at that point.
   */
  private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter<Geometry>(Geometry::class.java,
      emptySet(), "geometry")

  @Suppress("NullableProblems")
  public override fun fromJson(reader: JsonReader): SetAnnotationGeometryRequest? {
    var annotation: String? = null
    var geometry: Geometry? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          annotation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annotation_",
              "annotation", reader)
        }
        1 -> {
          // A geometry given as JSON null fails here, and the error names the key.
          geometry = geometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geometry",
              "geometry", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetAnnotationGeometryRequest(
        annotation = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
        geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SetAnnotationGeometryRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotation)
    writer.name("geometry")
    geometryAdapter.toJson(writer, value_.geometry)
    writer.endObject()
  }

  /**
   * 50 is the exact length of the text: 20 + 1 + 28 + 1.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter").append('(').append("SetAnnotationGeometryRequest").append(')') }
}
