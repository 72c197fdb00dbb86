/*
 * Converts CameraParameters to and from JSON with the single key "external_params", and hands the
 * nested object to the ExternalParameters adapter that Moshi supplies. The value is optional:
 * absent and null both give a null externalParams. Unknown keys are skipped.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CameraParametersJsonAdapter(moshi: Moshi) : JsonAdapter<CameraParameters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("external_params")

  private val nullableExternalParametersAdapter: JsonAdapter<CameraParameters.ExternalParameters?>
      = moshi.adapter(CameraParameters.ExternalParameters::class.java, emptySet(), "externalParams")

  override fun fromJson(reader: JsonReader): CameraParameters {
    var externalParams: CameraParameters.ExternalParameters? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one read wins.
        0 -> externalParams = nullableExternalParametersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CameraParameters(
        externalParams = externalParams
    )
  }

  override fun toJson(writer: JsonWriter, value: CameraParameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("external_params")
    nullableExternalParametersAdapter.toJson(writer, value.externalParams)
    writer.endObject()
  }

  /**
   * 38 is the length of "GeneratedJsonAdapter(CameraParameters)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CameraParameters").append(')') }
}
