/*
 * Wraps a free-form category string so that values this code does not list pass through unchanged,
 * while the companion constants name the known ones. Equality and hashing use only the wrapped
 * string, so a category read from JSON equals the matching constant and works as a map key. The
 * nested JsonAdapter is a Moshi @FromJson/@ToJson pair that maps the type to a plain JSON string
 * or null.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Open-ended category string: any value read from JSON is kept as-is.
 *
 * Constants are provided for the known values.
 */
class DatasetCategory(val value: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        // The cast cannot fail because the class check above already matched.
        return value == (other as DatasetCategory).value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value

    companion object {
        val ORTHOMOSAIC = DatasetCategory("orthomosaic")
        val DSM = DatasetCategory("dsm")
        val DTM = DatasetCategory("dtm")
        val DSM_DIFFERENCE = DatasetCategory("dsm difference")
        val REFLECTANCES = DatasetCategory("reflectances")
        val THERMAL = DatasetCategory("thermal")
        val CCCI = DatasetCategory("ccci")
    }

    class JsonAdapter {

        @FromJson
        fun fromJson(reader: JsonReader): DatasetCategory? {
            // The null token is consumed before returning; otherwise the reader would stay on it
            // and the enclosing adapter would fail.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull<Any>()
                return null
            }
            // Moshi's nextString also returns a number token in its string form, so a numeric
            // category becomes its text.
            val rawValue: String = reader.nextString()
            return DatasetCategory(value = rawValue)
        }

        @ToJson
        fun toJson(writer: JsonWriter, value_: DatasetCategory?) {
            if (value_ != null) {
                writer.value(value_.value)
            } else {
                writer.nullValue()
            }
        }
    }
}
