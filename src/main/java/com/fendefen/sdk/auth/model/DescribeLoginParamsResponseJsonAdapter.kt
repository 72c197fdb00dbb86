/*
 * Parses and writes DescribeLoginParamsResponse as a JSON object with keys idps, identity_source
 * and language. Each key has its own delegate: a list adapter for idps, Moshi's adapter for
 * IdentitySource, and a string adapter for language. fromJson gathers the three values into
 * nullable locals, skips other keys, and constructs the response after endObject. A missing or
 * null key throws. toJson writes all three keys in the same order every time.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class DescribeLoginParamsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescribeLoginParamsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idps", "identity_source",
      "language")

  /**
   * Types.newParameterizedType builds the List<IdentityProvider> type, so Moshi returns a list
   * adapter that reads each element with its IdentityProvider adapter. An empty JSON array yields
   * an empty list; only a JSON null throws.
   */
  private val identityProvidersAdapter: JsonAdapter<List<IdentityProvider>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IdentityProvider::class.java),
      emptySet(), "idps")

  private val identitySourceAdapter: JsonAdapter<IdentitySource> =
      moshi.adapter(IdentitySource::class.java, emptySet(), "identitySource")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "language")

  /**
   * 49 is 21 prefix characters, plus 27 for the class name, plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DescribeLoginParamsResponse").append(')') }

  override fun fromJson(reader: JsonReader): DescribeLoginParamsResponse {
    var idps: List<IdentityProvider>? = null
    var identitySource: IdentitySource? = null
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idps = identityProvidersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idps",
            "idps", reader)
        1 -> identitySource = identitySourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "identitySource", "identity_source", reader)
        2 -> language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
            "language", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DescribeLoginParamsResponse(
        idps = idps ?: throw Util.missingProperty("idps", "idps", reader),
        identitySource = identitySource ?: throw Util.missingProperty("identitySource",
            "identity_source", reader),
        language = language ?: throw Util.missingProperty("language", "language", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DescribeLoginParamsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idps")
    identityProvidersAdapter.toJson(writer, value.idps)
    writer.name("identity_source")
    identitySourceAdapter.toJson(writer, value.identitySource)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.endObject()
  }
}
