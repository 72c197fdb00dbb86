/*
 * Reads and writes CreateDatasetImageComponent as a JSON object with an optional string key, name,
 * and lets the class's own default apply when the key is absent. fromJson records which parameters
 * it saw in a bit mask. If name was read, it calls the normal constructor. Otherwise it calls the
 * Kotlin defaults constructor, which it finds by reflection and caches in constructorRef. toJson
 * always writes name.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateDatasetImageComponentJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateDatasetImageComponent>() {

    @Volatile
    private var constructorRef: Constructor<CreateDatasetImageComponent>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CreateDatasetImageComponent {
        var name: String? = null
        // A set bit means the parameter was absent and takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: run {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 is cleared only when name was read: -1 with bit 0 cleared is (1 shl 0).inv(),
        // which is -2. In that case the plain constructor is enough, and the cast cannot fail
        // because a null name was rejected above.
        if (mask0 == (1 shl 0).inv()) {
            return CreateDatasetImageComponent(name = name as String)
        } else {
            // The synthetic defaults constructor fills in absent parameters.
            val localConstructor: Constructor<CreateDatasetImageComponent> = this.constructorRef
                ?: CreateDatasetImageComponent::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the constructor-marker parameter. mask0 is still -1, so the
            // constructor replaces the passed null name with the declared default.
            return localConstructor.newInstance(name, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateDatasetImageComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateDatasetImageComponent)"
}
