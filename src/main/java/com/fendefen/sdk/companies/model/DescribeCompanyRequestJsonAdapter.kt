/*
 * Reads and writes DescribeCompanyRequest as a JSON object with the single key "company", and
 * skips any other keys when reading. The value must be a non-null string: an explicit null fails
 * as soon as it is read, and a missing key fails once the object is closed.
 */
package com.fendefen.sdk.companies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DescribeCompanyRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<DescribeCompanyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("company")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "company")

  override fun fromJson(reader: JsonReader): DescribeCompanyRequest {
    var company: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "company" and -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> company = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("company",
            "company", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DescribeCompanyRequest(
        company = company ?: throw Util.missingProperty("company", "company", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DescribeCompanyRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company")
    stringAdapter.toJson(writer, value.company)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 22
   * for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DescribeCompanyRequest").append(')') }
}
