/*
 * Converts InspectionFolderProperty to and from a JSON object with keys name, value and unit. name
 * and value are required and must not be null, while unit may be absent or null. Unknown keys are
 * skipped, and the property is built only after the object closes.
 */
package com.fendefen.sdk.inspection.folders.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class InspectionFolderPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InspectionFolderProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "unit")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Moshi's adapter for Any accepts whatever JSON value appears, giving maps, lists, strings,
   * doubles or booleans, and writes a value back by its runtime type.
   */
  private val valueAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  private val unitAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unit")

  override fun fromJson(reader: JsonReader): InspectionFolderProperty {
    reader.beginObject()

    var name: String? = null
    var value__: Any? = null
    var unit: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }

        1 -> {
          // A JSON null here throws even though the key is present, because value is a non-null
          // Any.
          value__ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
        }

        2 -> {
          // No null check: a JSON null and an absent unit both leave unit null.
          unit = unitAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InspectionFolderProperty(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value__ ?: throw Util.missingProperty("value__", "value", reader),
        unit = unit
    )
  }

  override fun toJson(writer: JsonWriter, value_: InspectionFolderProperty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("value")
    valueAdapter.toJson(writer, value_.value)
    writer.name("unit")
    unitAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(46) { append("GeneratedJsonAdapter(InspectionFolderProperty)") }
  }
}
