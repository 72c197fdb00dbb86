/*
 * Converts RasterDataset to and from a JSON object with Moshi, using field adapters obtained once
 * from the supplied Moshi. fromJson matches each key to an index in options, decodes it with that
 * field's adapter and clears a mask bit when categories or bands is read. After the object closes,
 * it enforces the required fields. It then builds the result with the plain constructor if both
 * keys appeared, or otherwise with a cached reflective constructor that applies defaults from the
 * mask.
 */
package com.fendefen.sdk.datasets.model

import com.mapbox.geojson.Geometry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
internal class RasterDatasetJsonAdapter(moshi: Moshi) : JsonAdapter<RasterDataset>() {

  /**
   * selectName returns a position in this list, so its order must match the branch numbers in
   * fromJson; the id property maps to the "_id" key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type", "ingestion", "project", "mission", "_id", "name", "categories", "geometry",
      "bands", "horizontal_srs_wkt", "geotransform")

  /**
   * Shared by the required fields type, _id and name, whose branches reject a JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val ingestionAdapter: JsonAdapter<Ingestion> =
      moshi.adapter(Ingestion::class.java, emptySet(), "ingestion")

  /**
   * Shared by project, mission and horizontal_srs_wkt, which keep a JSON null as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "project")

  private val categoriesAdapter: JsonAdapter<List<DatasetCategory>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DatasetCategory::class.java), emptySet(),
      "categories")

  private val geometryAdapter: JsonAdapter<Geometry?> =
      moshi.adapter(Geometry::class.java, emptySet(), "geometry")

  private val bandsAdapter: JsonAdapter<List<Bands>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Bands::class.java), emptySet(), "bands")

  /**
   * Uses the boxed Double class because a type argument cannot be primitive.
   */
  private val geotransformAdapter: JsonAdapter<List<Double>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType), emptySet(),
      "geotransform")

  /**
   * Caches the reflective constructor; if two threads race, each may look it up and store an equal
   * one.
   */
  @Volatile
  private var constructorRef: Constructor<RasterDataset>? = null

  override fun fromJson(reader: JsonReader): RasterDataset {
    reader.beginObject()
    var type: String? = null
    var ingestion: Ingestion? = null
    var project: String? = null
    var mission: String? = null
    var id: String? = null
    var name: String? = null
    var categories: List<DatasetCategory>? = null
    var geometry: Geometry? = null
    var bands: List<Bands>? = null
    var horizontalSrsWkt: String? = null
    var geotransform: List<Double>? = null
    // All bits start set; reading categories clears bit 6 and reading bands clears bit 8, their
    // parameter positions, and a bit left set tells the reflective constructor to use that
    // parameter's default.
    var mask: Int = 0xFFFFFFFF.toInt()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("type", "type", reader)

        1 -> ingestion = ingestionAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("ingestion", "ingestion", reader)

        2 -> {
          project = nullableStringAdapter.fromJson(reader)
        }

        3 -> mission = nullableStringAdapter.fromJson(reader)

        4 -> id = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("id", "_id", reader)

        5 -> name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)

        6 -> {
          categories = categoriesAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("categories", "categories", reader)
          // Clear the bit of a parameter that has a default value.
          mask = mask and 0xffffffbf.toInt()
        }

        7 -> {
          geometry = (geometryAdapter.fromJson(reader) as Geometry?)
        }

        8 -> {
          bands = bandsAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bands", "bands", reader)
          mask = mask and 0xfffffeff.toInt()
        }

        9 -> horizontalSrsWkt = nullableStringAdapter.fromJson(reader)

        10 -> geotransform = geotransformAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when both bits 6 and 8 were cleared; without a "bands" key, for example, mask
    // stays 0xffffffbf and the else branch runs.
    if (mask == 0xfffffebf.toInt()) {
      // An absent required key fails here, whereas one given as JSON null already failed in the
      // loop.
      if (type == null) throw Util.missingProperty("type", "type", reader)
      if (ingestion == null) throw Util.missingProperty("ingestion", "ingestion", reader)
      if (id == null) throw Util.missingProperty("id", "_id", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      return RasterDataset(
          type = type,
          ingestion = ingestion,
          project = project,
          mission = mission,
          id = id,
          name = name,
          categories = categories as List<DatasetCategory>,
          geometry = geometry,
          bands = bands as List<Bands>,
          horizontalSrsWkt = horizontalSrsWkt,
          geotransform = geotransform)
    } else {
      // Finds the constructor taking the eleven fields plus an int mask and a marker type, which
      // throws NoSuchMethodException if RasterDataset lacks it.
      val localConstructor: Constructor<RasterDataset> = this.constructorRef ?: RasterDataset::class.java.getDeclaredConstructor(String::class.java,
          Ingestion::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, Geometry::class.java, List::class.java,
          String::class.java, List::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      if (type == null) throw Util.missingProperty("type", "type", reader)
      if (ingestion == null) throw Util.missingProperty("ingestion", "ingestion", reader)
      if (id == null) throw Util.missingProperty("id", "_id", reader)
      if (name == null) throw Util.missingProperty("name", "name", reader)
      // The still-set bits make categories, bands or both take their defaults; the trailing null
      // fills the marker slot.
      return localConstructor.newInstance(type, ingestion, project, mission, id, name, categories,
          geometry, bands, horizontalSrsWkt, geotransform, mask, null)
    }
  }

  /**
   * Writes all eleven keys in options order; whether null values appear is left to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: RasterDataset?) {
    // A null value is rejected instead of written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("ingestion")
    ingestionAdapter.toJson(writer, value.ingestion)
    writer.name("project")
    nullableStringAdapter.toJson(writer, value.project)
    writer.name("mission")
    nullableStringAdapter.toJson(writer, value.mission)
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("categories")
    categoriesAdapter.toJson(writer, value.categories)
    writer.name("geometry")
    geometryAdapter.toJson(writer, value.geometry)
    writer.name("bands")
    bandsAdapter.toJson(writer, value.bands)
    writer.name("horizontal_srs_wkt")
    nullableStringAdapter.toJson(writer, value.horizontalSrsWkt)
    writer.name("geotransform")
    geotransformAdapter.toJson(writer, value.geotransform)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(RasterDataset)"
  }
}
