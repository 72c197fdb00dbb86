/*
 * Maps GetTokenRequest to and from a JSON object with keys client_id, client_secret, grant_type,
 * username and password, all handled by one string adapter. fromJson holds each value in a
 * nullable local until endObject. It then builds the request, throwing for any of the four
 * required keys that never appeared. toJson writes all five keys in a fixed order.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class GetTokenRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetTokenRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("client_id", "client_secret",
      "grant_type", "username", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "client_id")

  /**
   * 37 is the 21-character prefix, plus 15 for the class name, plus one parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GetTokenRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetTokenRequest {
    var clientId: String? = null
    var clientSecret: String? = null
    var grantType: String? = null
    var username: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, a repeated key keeps its last value, and a JSON null for any
      // known key but grant_type throws.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_id",
            "client_id", reader)
        1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("client_secret",
            "client_secret", reader)
        2 -> grantType = stringAdapter.fromJson(reader)
        3 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        4 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after the whole object is read. If several are absent,
    // the error names the first in constructor order: client_id, then client_secret, username,
    // password.
    return GetTokenRequest(
        clientId = clientId ?: throw Util.missingProperty("client_id", "client_id", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("client_secret", "client_secret",
            reader),
        grantType = grantType,
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetTokenRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("client_id")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("client_secret")
    stringAdapter.toJson(writer, value.clientSecret)
    writer.name("grant_type")
    stringAdapter.toJson(writer, value.grantType)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.endObject()
  }
}
