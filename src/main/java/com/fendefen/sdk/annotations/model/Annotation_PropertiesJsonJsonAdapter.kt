/*
 * Converts between JSON objects and Annotation.PropertiesJson with Moshi; all eight keys are
 * optional and nullable. fromJson reads each known key into a local and clears that key's bit in a
 * mask, so once the object ends the mask shows which constructor parameters came from the JSON. If
 * all eight were present the constructor is called directly. Otherwise Kotlin's synthetic defaults
 * constructor is found by reflection, cached, and given the mask so absent keys take their
 * declared defaults. toJson writes the eight keys back in a fixed order.
 */
package com.fendefen.sdk.annotations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Annotation_PropertiesJsonJsonAdapter(moshi: Moshi) : JsonAdapter<Annotation.PropertiesJson>() {

    /**
     * Positions here are the indexes selectName returns, so branch 0 is category and branch 7 is
     * custom.
     */
    private val jsonFieldOptions: JsonReader.Options = JsonReader.Options.of(
        "category", "component", "defect", "severity", "priority", "actions", "status", "custom"
    )

    private val categoryAdapter: JsonAdapter<AnnotationCategory?> =
        moshi.adapter(AnnotationCategory::class.java, emptySet(), "category")

    /**
     * One String adapter reused for the seven string keys, component through custom.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "component")

    /**
     * Volatile cache for the reflective constructor, so a lookup done on one thread is seen by
     * others.
     */
    @field:Volatile
    private var propertiesJsonConstructor: Constructor<Annotation.PropertiesJson>? = null

    override fun fromJson(reader: JsonReader): Annotation.PropertiesJson {
        reader.beginObject()

        var category: AnnotationCategory? = null
        var component: String? = null
        var defect: String? = null
        var severity: String? = null
        var priority: String? = null
        var actions: String? = null
        var status: String? = null
        var custom: String? = null
        // Bit i stands for constructor parameter i; a set bit means the key has not been read.
        var mask = -1
        loop@ while (reader.hasNext()) {
            when (reader.selectName(jsonFieldOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    category = categoryAdapter.fromJson(reader)

                    // -2 is ~1 and clears bit 0. Each later branch clears the next bit: -3 is ~2,
                    // -5 is ~4, and so on up to -129, which is ~128, for custom. A key read as
                    // JSON null still clears its bit, so it yields null rather than the default.
                    mask = mask and -2
                }
                1 -> {
                    component = stringAdapter.fromJson(reader)

                    mask = mask and -3
                }
                2 -> {
                    defect = stringAdapter.fromJson(reader)

                    mask = mask and -5
                }
                3 -> {
                    severity = stringAdapter.fromJson(reader)

                    mask = mask and -9
                }
                4 -> {
                    priority = stringAdapter.fromJson(reader)

                    mask = mask and -17
                }
                5 -> {
                    actions = stringAdapter.fromJson(reader)

                    mask = mask and -33
                }
                6 -> {
                    status = stringAdapter.fromJson(reader)

                    mask = mask and -65
                }
                7 -> {
                    custom = stringAdapter.fromJson(reader)

                    mask = mask and -129
                }
                else -> continue@loop
            }
        }
        reader.endObject()
        // -256 is -1 with the low eight bits cleared, reached only when every key was read.
        // Example: JSON holding only category and status leaves mask at -1 & -2 & -65 = -66, so
        // the reflective branch runs and the other six parameters take their defaults.
        return if (mask == -256) {
            // Every parameter with a default was read, call the constructor directly.
            Annotation.PropertiesJson(
                category = category,
                component = component,
                defect = defect,
                severity = severity,
                priority = priority,
                actions = actions,
                status = status,
                custom = custom
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<Annotation.PropertiesJson> = this.propertiesJsonConstructor
                ?: Annotation.PropertiesJson::class.java.getDeclaredConstructor(
                    AnnotationCategory::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.propertiesJsonConstructor = it }
            // mask picks which parameters use their defaults, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                category,
                component,
                defect,
                severity,
                priority,
                actions,
                status,
                custom,
                mask,
                null
            )
        }
    }

    /**
     * Writes all eight keys in the order of jsonFieldOptions. Whether null values are emitted
     * depends on the writer's serializeNulls setting, and a null value is rejected unless the
     * adapter is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Annotation.PropertiesJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("component")
        stringAdapter.toJson(writer, value.component)
        writer.name("defect")
        stringAdapter.toJson(writer, value.defect)
        writer.name("severity")
        stringAdapter.toJson(writer, value.severity)
        writer.name("priority")
        stringAdapter.toJson(writer, value.priority)
        writer.name("actions")
        stringAdapter.toJson(writer, value.actions)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("custom")
        stringAdapter.toJson(writer, value.custom)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Annotation.PropertiesJson)"
    }
}
