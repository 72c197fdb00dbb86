/*
 * Reads and writes IdentityProvider as a JSON object with keys alias and display_name through one
 * shared string adapter. fromJson collects both values, skips unknown keys and builds the provider
 * after endObject. It throws if either key is missing or null. toJson writes alias first, then
 * display_name.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class IdentityProviderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdentityProvider>() {
  /**
   * In the fromJson branches, index 0 selects alias and index 1 selects display_name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alias", "display_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alias")

  /**
   * 38 is 21 prefix characters, plus 16 for the class name, plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IdentityProvider").append(')') }

  override fun fromJson(reader: JsonReader): IdentityProvider {
    var alias: String? = null
    var displayName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias",
            reader)
        1 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IdentityProvider(
        alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: IdentityProvider?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alias")
    stringAdapter.toJson(writer, value.alias)
    writer.name("display_name")
    stringAdapter.toJson(writer, value.displayName)
    writer.endObject()
  }
}
