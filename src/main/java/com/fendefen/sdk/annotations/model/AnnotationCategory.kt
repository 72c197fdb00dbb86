/*
 * Wraps any category string as a value compared by content, with two known constants, and a Moshi
 * adapter reads and writes it as a bare JSON string or null, so unrecognised categories survive a
 * round trip unchanged.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Class describing an annotation category.
 */
data class AnnotationCategory(val rawValue: String) {
    override fun toString(): String = rawValue

    companion object {
        /**
         * Data-class equality means a parsed AnnotationCategory("note") equals NOTE, which lets
         * `when` branches match it.
         */
        val NOTE: AnnotationCategory = AnnotationCategory("note")
        val ISSUE = AnnotationCategory("issue")
    }

    /**
     * JSON Adapter for the [AnnotationCategory].
     */
    internal class JsonAdapter {
        @FromJson
        fun fromJson(reader: JsonReader): AnnotationCategory? {
            // The null token must be consumed so the reader advances past it.
            if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()

            val category = reader.nextString()
            return AnnotationCategory(category)
        }

        @ToJson
        fun toJson(writer: JsonWriter, category: AnnotationCategory?) {
            // A null category is written as an explicit JSON null, not omitted.
            if (category != null) {
                writer.value(category.rawValue)
            } else {
                writer.nullValue()
            }
        }
    }
}
