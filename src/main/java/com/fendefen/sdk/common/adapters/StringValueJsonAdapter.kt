package com.fendefen.sdk.common.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Reads and writes an open-ended string type as its bare string. Moshi wraps the generated
 * adapters built on it in nullSafe.
 */
open class StringValueJsonAdapter<T : Any>(
    private val typeName: String,
    private val read: (String) -> T,
    private val write: (T) -> String,
) : JsonAdapter<T>() {
    override fun fromJson(reader: JsonReader): T = read(reader.nextString())

    override fun toJson(writer: JsonWriter, value: T?) {
        writer.value(value?.let(write))
    }

    override fun toString(): String = "GeneratedJsonAdapter($typeName)"
}
