/*
 * Converts AddAnnotationAttachmentsRequest to and from a JSON object with "annotation" and
 * "attachments" fields, both required and non-null. fromJson fills two local nullable slots while
 * walking the fields, skips unknown names, and then builds the request, throwing if either slot is
 * still empty. toJson writes both fields in a fixed order.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class AddAnnotationAttachmentsRequestJsonAdapter(moshi: Moshi) :
  JsonAdapter<AddAnnotationAttachmentsRequest>() {
  /**
   * selectName returns 0 for "annotation", 1 for "attachments" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("annotation", "attachments")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "annotation")

  /**
   * Types.newParameterizedType describes List<String> so Moshi supplies an adapter for a list of
   * strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "attachments")

  override fun fromJson(reader: JsonReader): AddAnnotationAttachmentsRequest {
    var annotation: String? = null
    var attachments: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a field that is absent is
        // caught later by missingProperty; {"annotation":null,"attachments":[]} fails here.
        0 -> annotation = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("annotation_", "annotation", reader)

        1 -> attachments = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("attachments", "attachments", reader)

        -1 -> {
          // Unknown fields such as {"extra":1} are skipped whole so parsing continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"annotation":"a"} the attachments slot is still null, so missingProperty is thrown for
    // "attachments".
    return AddAnnotationAttachmentsRequest(
        annotation = annotation ?: throw Util.missingProperty("annotation_", "annotation", reader),
        attachments = attachments ?: throw Util.missingProperty("attachments", "attachments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddAnnotationAttachmentsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annotation")
    stringAdapter.toJson(writer, value_.annotation)
    // Written after "annotation", so output always has annotation first.
    writer.name("attachments")
    listOfStringAdapter.toJson(writer, value_.attachments)
    writer.endObject()
  }

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter").append('(').append("AddAnnotationAttachmentsRequest").append(')')
    }
}
