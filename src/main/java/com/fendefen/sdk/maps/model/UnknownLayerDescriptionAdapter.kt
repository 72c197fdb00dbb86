package com.fendefen.sdk.maps.model

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

/**
 * Only reads, since f always throws. Decoding goes through a Moshi instance built here, not a shared
 * one.
 */
internal class UnknownLayerDescriptionAdapter : JsonAdapter<Any>() {

    private val delegate: JsonAdapter<UnknownLayerDescription> = Moshi.Builder().build().adapter(
        UnknownLayerDescription::class.java,
        Util.NO_ANNOTATIONS
    )

    override fun fromJson(reader: JsonReader): UnknownLayerDescription? {
        return delegate.fromJson(reader)
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        throw RuntimeException("Not implemented as not needed")
    }
}
