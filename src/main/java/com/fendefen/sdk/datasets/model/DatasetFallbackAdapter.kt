package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads a dataset of a type this SDK does not know as an [UnknownDatasetType].
 */
internal class DatasetFallbackAdapter : JsonAdapter<Any>() {

    private val delegate: JsonAdapter<UnknownDatasetType> =
        Moshi.Builder().build().adapter(UnknownDatasetType::class.java)

    override fun fromJson(reader: JsonReader): UnknownDatasetType? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: Any?) {
        delegate.toJson(writer, value as UnknownDatasetType?)
    }
}
