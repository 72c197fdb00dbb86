/*
 * Converts Mission to and from JSON, mapping keys such as "survey_date" and "real_bbox" onto its
 * properties, with per-type adapters obtained from the given Moshi when this adapter is built.
 * Reading collects each known key into a local and skips unknown ones. It then builds the Mission
 * and afterwards patches flightId, which is not a constructor parameter. Writing emits flightId
 * alongside the constructor properties, so reading that output back carries over a non-null
 * flightId even when it differs from the first flight.
 */
package com.fendefen.sdk.missions.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class MissionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Mission>() {
  /**
   * Indices 0 to 6 of this list are the values selectName returns below, so reordering it requires
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "survey_date",
      "geometry", "real_bbox", "flights", "flightId")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "surveyDate")

  private val geometryAdapter: JsonAdapter<Geometry?> = moshi.adapter(Geometry::class.java,
      emptySet(), "geometry")

  private val realBoundingBoxAdapter: JsonAdapter<RealBoundingBox?> =
      moshi.adapter(RealBoundingBox::class.java, emptySet(), "realBbox")

  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "flights")

  override fun fromJson(reader: JsonReader): Mission {
    var id: String? = null
    var name: String? = null
    var surveyDate: Date? = null
    var geometry: Geometry? = null
    var realBbox: RealBoundingBox? = null
    var flights: List<String>? = null
    var flightId: String? = null
    // Separates an explicit "flightId", even a null one, from an absent one: {"flights":["a","b"]}
    // yields flightId "a" from the initializer, while adding "flightId":null yields null.
    var flightIdSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only "_id" and "survey_date" are required: a JSON null throws here, absence throws when
        // the Mission is built, and a repeated key keeps its last value.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> surveyDate = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("surveyDate", "survey_date", reader)
        3 -> geometry = geometryAdapter.fromJson(reader)
        4 -> realBbox = realBoundingBoxAdapter.fromJson(reader)
        5 -> flights = listOfStringAdapter.fromJson(reader)
        6 -> {
          // flightId is a nullable String, so the nullable string adapter is reused for it.
          flightId = nameAdapter.fromJson(reader)
          flightIdSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Mission(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name,
        surveyDate = surveyDate ?: throw Util.missingProperty("surveyDate", "survey_date", reader),
        geometry = geometry,
        realBbox = realBbox,
        flights = flights
    ).apply {
      // Must run after construction, because the property initializer has already set flightId
      // from flights.
      if (flightIdSet) {
        this.flightId = flightId
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: Mission?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("survey_date")
    dateAdapter.toJson(writer, value.surveyDate)
    writer.name("geometry")
    geometryAdapter.toJson(writer, value.geometry)
    writer.name("real_bbox")
    realBoundingBoxAdapter.toJson(writer, value.realBbox)
    writer.name("flights")
    listOfStringAdapter.toJson(writer, value.flights)
    writer.name("flightId")
    nameAdapter.toJson(writer, value.flightId)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Mission").append(')')
  }
}
