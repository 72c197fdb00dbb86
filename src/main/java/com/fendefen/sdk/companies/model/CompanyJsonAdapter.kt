/*
 * Converts Company to and from a JSON object keyed "_id", "name" and "root_company". fromJson
 * walks the object's names, keeps each known value in a local variable, skips unknown ones, and
 * builds the Company only after endObject; toJson writes all three keys in a fixed order. id and
 * name must be present and non-null, while root_company may be null or absent.
 */
package com.fendefen.sdk.companies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CompanyJsonAdapter(moshi: Moshi) : JsonAdapter<Company>() {
  /**
   * Positions here are the indexes selectName returns, so the branches 0, 1 and 2 in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "name", "root_company")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rootCompanyId")

  override fun fromJson(reader: JsonReader): Company {
    var id: String? = null
    var name: String? = null
    var rootCompanyId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id",
            reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // An explicit null and an absent key both leave rootCompanyId null.
        2 -> rootCompanyId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared fails here with missingProperty, which names both the
    // Kotlin property and the JSON key.
    return Company(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        rootCompanyId = rootCompanyId
    )
  }

  override fun toJson(writer: JsonWriter, value: Company?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("root_company")
    nullableStringAdapter.toJson(writer, value.rootCompanyId)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Company").append(')') }
}
