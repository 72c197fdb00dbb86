/*
 * Reads and writes InspectionFolder as a JSON object with keys _id, name, inspection_tasks and
 * properties. fromJson collects each known key into a local and skips unknown ones, while mask0
 * tracks whether properties was seen. After the object closes, fromJson calls the normal
 * constructor if properties was seen. Otherwise it calls a cached reflective constructor that lets
 * the class default, an empty map, apply. toJson writes all four keys in a fixed order.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class InspectionFolderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspectionFolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "inspection_tasks",
      "properties")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val inspectionTasksAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "inspectionTasks")

  private val propertiesAdapter: JsonAdapter<Map<String, InspectionFolderProperty>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, InspectionFolderProperty::class.java), emptySet(), "properties")

  /**
   * Looked up on the first read that lacks properties and reused afterwards; volatile so a stored
   * constructor is visible to other threads.
   */
  @Volatile
  private var constructorCache: Constructor<InspectionFolder>? = null

  override fun fromJson(reader: JsonReader): InspectionFolder {
    reader.beginObject()

    var id: String? = null
    var name: String? = null
    var inspectionTasks: List<String>? = null
    var properties: Map<String, InspectionFolderProperty>? =
        null
    // All bits start set; clearing bit 3 (value 8) records that properties, the fourth constructor
    // parameter, came from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and name share one String adapter; an explicit JSON null for any required key throws
        // at once, naming both the Kotlin property and the JSON key.
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
              "_id", reader)
        }

        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)

        2 -> inspectionTasks = inspectionTasksAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inspectionTasks", "inspection_tasks", reader)

        3 -> {
          properties = propertiesAdapter.fromJson(reader)
          if (properties == null) {
            throw Util.unexpectedNull("properties", "properties", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equality holds only when properties was read, since -1 and 0xfffffff7 gives 0xfffffff7;
    // every argument is then known, and the cast only narrows the type because a null already
    // threw above.
    return if (mask0 == 0xfffffff7.toInt()) {
      InspectionFolder(
          id = id ?: throw Util.missingProperty("id", "_id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          inspectionTasks = inspectionTasks ?: throw Util.missingProperty("inspectionTasks",
              "inspection_tasks", reader),
          properties = properties as Map<String, InspectionFolderProperty>
      )
    } else {
      // Without properties, mask0 is still -1, so bit 3 stays set. The constructor taking the mask
      // and a marker is how Kotlin applies default arguments, and it substitutes emptyMap() for
      // the null passed in.
      val localConstructor: Constructor<InspectionFolder>? = this.constructorCache
      val constructor: Constructor<InspectionFolder> = localConstructor
          ?:
          InspectionFolder::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Map::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorCache = it }
      // Required keys are checked on this branch too, so a folder without _id fails with
      // missingProperty either way.
      constructor.newInstance(
          id ?: throw Util.missingProperty("id", "_id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          inspectionTasks ?: throw Util.missingProperty("inspectionTasks", "inspection_tasks",
              reader),
          properties,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: InspectionFolder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("inspection_tasks")
    inspectionTasksAdapter.toJson(writer, value_.inspectionTasks)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value_.properties)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(38) { append("GeneratedJsonAdapter(InspectionFolder)") }
  }
}
