/*
 * Converts FilterComments to and from JSON with Moshi, treating target.id and target.type as
 * literal key names rather than nested paths. fromJson marks each key it reads in a bit mask.
 * Unless both keys appeared, it builds the object through a cached synthetic constructor so that
 * Kotlin supplies the missing defaults.
 */
package com.fendefen.sdk.comments.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
internal class FilterCommentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterComments>() {
    private val options: JsonReader.Options = JsonReader.Options.of("target.id", "target.type")

    private val filterEqualAdapter: JsonAdapter<FilterEqual?> = moshi.adapter(FilterEqual::class.java, emptySet(),
            "targetId")

    @Volatile
    private var constructorRef: Constructor<FilterComments>? = null

    override fun fromJson(reader: JsonReader): FilterComments {
        // Bit 0 stands for targetId and bit 1 for targetType; a bit is cleared once its key has
        // been read, even if the value is JSON null.
        var mask: Int = -1
        var targetId: FilterEqual? = null
        var targetType: FilterEqual? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    targetId = filterEqualAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    targetType = filterEqualAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when both keys are present is the mask -4 (-1 with bits 0 and 1 cleared); for
        // example, a lone target.id leaves -2, so bit 1 still tells the constructor to default
        // targetType.
        return if (mask == 0xfffffffc.toInt()) {
            FilterComments(
                targetId = targetId,
                targetType = targetType
            )
        } else {
            // The synthetic constructor takes both fields, the mask and a marker that is passed as
            // null; it is looked up once and stored in constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FilterComments> = this.constructorRef ?:
                FilterComments::class.java.getDeclaredConstructor(FilterEqual::class.java, FilterEqual::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                targetId,
                targetType,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FilterComments?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target.id")
        filterEqualAdapter.toJson(writer, value.targetId)
        writer.name("target.type")
        filterEqualAdapter.toJson(writer, value.targetType)
        writer.endObject()
    }

    /**
     * 36 is the exact length of GeneratedJsonAdapter(FilterComments): 21 + 14 + 1.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterComments").append(')')
    }
}
