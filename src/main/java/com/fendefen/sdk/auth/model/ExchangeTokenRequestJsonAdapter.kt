/*
 * Serializes ExchangeTokenRequest to a JSON object and back, keyed by the property names
 * themselves because they are already snake_case. One string adapter handles all five fields,
 * required and optional alike. fromJson fills locals from matched keys, ignores unknown keys and
 * builds the request after the object ends. toJson writes the five keys in a fixed order and
 * passes the nullable fields to the same adapter.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class ExchangeTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExchangeTokenRequest>() {
  /**
   * Positions 0 to 4 here are the selectName results that the fromJson branches dispatch on, so
   * this list and those branches must be reordered together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret",
      "grant_type", "subject_token", "subject_token_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  /**
   * 42 covers the 21-character prefix, the 20-character class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ExchangeTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): ExchangeTokenRequest {
    var clientId: String? = null
    var clientSecret: String? = null
    var grantType: String? = null
    var subjectToken: String? = null
    var subjectTokenType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // client_id and client_secret are required on read: a null value throws unexpectedNull, and
      // a missing key throws missingProperty after endObject. The other three may be null or absent.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
            "client_id", reader)
        1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_secret",
            "client_secret", reader)
        2 -> grantType = stringAdapter.fromJson(reader)
        3 -> subjectToken = stringAdapter.fromJson(reader)
        4 -> subjectTokenType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent optional keys stay null because their locals start as null; no default value is
    // substituted.
    return ExchangeTokenRequest(
        client_id = clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
        client_secret = clientSecret ?: throw Util.missingProperty("client_secret", "client_secret",
            reader),
        grant_type = grantType,
        subject_token = subjectToken,
        subject_token_type = subjectTokenType
    )
  }

  override fun toJson(writer: JsonWriter, value: ExchangeTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value.client_id)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.client_secret)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value.grant_type)
    writer.name("subject_token")
    stringAdapter.toJson(writer, value.subject_token)
    writer.name("subject_token_type")
    stringAdapter.toJson(writer, value.subject_token_type)
    writer.endObject()
  }
}
