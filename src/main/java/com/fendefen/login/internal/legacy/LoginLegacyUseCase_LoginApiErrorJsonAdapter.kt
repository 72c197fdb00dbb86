/*
 * Reads and writes LoginApiError as a JSON object with a single "message" field. fromJson walks
 * the object's fields, keeps "message" (which may be null) and skips any other field. toJson
 * writes that one field and refuses a null value.
 */
package com.fendefen.login.internal.legacy

import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LoginApiError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LoginLegacyUseCase_LoginApiErrorJsonAdapter(moshi: Moshi) : JsonAdapter<LoginApiError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): LoginApiError {
    // Stays null when the object has no "message" field.
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "message" and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> message = stringAdapter.fromJson(reader)
        -1 -> {
          // Skipping both the name and the value leaves the reader at the next field; for
          // {"code":5,"message":"X"} the code field is dropped and message becomes "X".
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginApiError(
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoginApiError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter").append('(').append("LoginLegacyUseCase.LoginApiError").append(')')
    }
}
