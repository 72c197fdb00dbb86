/*
 * Converts FilterStyles to and from JSON with the keys user, project and company, all handled by
 * one shared FilterEqual adapter. fromJson records in a bitmask which keys appeared, then either
 * calls the constructor directly or goes through Kotlin's default-argument constructor, which it
 * finds by reflection and caches. toJson writes all three keys in a fixed order.
 */
package com.fendefen.sdk.styles.model

import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterStylesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FilterStyles>() {
    /**
     * Option indices 0, 1 and 2 select the when branches below, so reordering these names changes
     * which field each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "project", "company")
    private val filterEqualAdapter: JsonAdapter<FilterEqual?> = moshi.adapter(FilterEqual::class.java, emptySet(), "user")

    /**
     * Cached on the first read that needs defaults; concurrent first reads may each look it up,
     * and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<FilterStyles>? = null

    override fun fromJson(reader: JsonReader): FilterStyles {
        var user: FilterEqual? = null
        var project: FilterEqual? = null
        var company: FilterEqual? = null
        // Each cleared bit marks a defaulted parameter that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 without being consumed, so that branch skips the name
            // and then its value. A repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    user = this.filterEqualAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    project = this.filterEqualAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    company = this.filterEqualAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 to 2 of -1 gives -8, which means all three keys were present and the
        // plain constructor can be called.
        if (mask0 == -8) {
            return FilterStyles(
                user = user,
                project = project,
                company = company,
            )
        } else {
            // Missing values fall back to the constructor defaults through the synthetic constructor
            val localConstructor: Constructor<FilterStyles> = this.constructorRef
                ?: FilterStyles::class.java.getDeclaredConstructor(
                    FilterEqual::class.java,
                    FilterEqual::class.java,
                    FilterEqual::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Set bits in mask0 tell the constructor to use defaults. With only user present,
            // mask0 is -2, so project and company take their null defaults and the nulls passed
            // here are ignored.
            return localConstructor.newInstance(
                user,
                project,
                company,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FilterStyles?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        this.filterEqualAdapter.toJson(writer, value_.user)
        writer.name("project")
        this.filterEqualAdapter.toJson(writer, value_.project)
        writer.name("company")
        this.filterEqualAdapter.toJson(writer, value_.company)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterStyles)"
}
