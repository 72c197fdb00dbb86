/*
 * Converts DescribeLoginParamsRequest to and from a JSON object with keys domain and email, using
 * one shared string adapter for both. fromJson collects each value into a nullable local and skips
 * keys it does not recognise. It constructs the request only after the object closes, and throws
 * if either key is absent or null.
 */
package com.fendefen.sdk.auth.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

internal class DescribeLoginParamsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DescribeLoginParamsRequest>() {
  /**
   * In the fromJson branches, index 0 maps to domain and index 1 maps to email.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("domain", "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "domain")

  /**
   * 48 is the 21 prefix characters, plus 26 for the class name, plus the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DescribeLoginParamsRequest").append(')') }

  override fun fromJson(reader: JsonReader): DescribeLoginParamsRequest {
    var domain: String? = null
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain", "domain",
            reader)
        1 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DescribeLoginParamsRequest(
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DescribeLoginParamsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("domain")
    stringAdapter.toJson(writer, value.domain)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }
}
