/*
 * Converts CreateCommentRequest to and from JSON with Moshi and, when reading, keeps the Kotlin
 * default of the properties parameter. fromJson collects each recognised key into a local variable
 * and notes in a bit mask whether properties appeared. After the object closes it calls either the
 * ordinary constructor or a reflected synthetic one that applies defaults according to the mask,
 * looked up on first need and kept in constructorRef. body and target are required, while
 * creation_date and attachments may be null or absent.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateCommentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateCommentRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "body",
        "target",
        "creation_date",
        "attachments",
        "properties"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "body"
    )

    private val targetAdapter: JsonAdapter<CommentTarget> = moshi.adapter(
        CommentTarget::class.java,
        emptySet(),
        "target"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "creationDate"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "attachmentIds"
    )

    private val propertiesAdapter: JsonAdapter<CommentProperties> = moshi.adapter(
        CommentProperties::class.java,
        emptySet(),
        "properties"
    )

    @Volatile
    private var constructorRef: Constructor<CreateCommentRequest>? = null

    override fun fromJson(reader: JsonReader): CreateCommentRequest {
        var body: String? = null
        var target: CommentTarget? = null
        var creationDate: String? = null
        var attachmentIds: List<String>? = null
        var properties: CommentProperties? = null
        // Starts with every bit set; bit 4 (value 16) stands for the fifth constructor parameter,
        // properties, and is cleared only when the properties key is read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // body
                    body = stringAdapter.fromJson(reader)
                         ?: throw Util.unexpectedNull("body", "body", reader)
                }
                1 -> {
                    // target
                    target = targetAdapter.fromJson(reader)
                         ?: throw Util.unexpectedNull("target", "target", reader)
                }
                2 -> {
                    // creation_date
                    creationDate = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    // attachments
                    attachmentIds = listOfStringAdapter.fromJson(reader)
                }
                4 -> {
                    // properties
                    properties = propertiesAdapter.fromJson(reader)
                    // -1 and -17 gives -17, so the mask records that the key was present even when
                    // its value is JSON null.
                    mask = mask and -17 // clear bit 4
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -17 means properties was present, so every argument is known and the ordinary
        // constructor is called directly.
        if (mask == -17) {
            return CreateCommentRequest(
                body = body ?: throw Util.missingProperty("body", "body", reader),
                target = target ?: throw Util.missingProperty("target", "target", reader),
                creationDate = creationDate,
                attachmentIds = attachmentIds,
                properties = properties
            )
        } else {
            // Otherwise the mask is still -1, and the synthetic constructor, which takes the five
            // fields, the mask and a marker argument, lets Kotlin apply the null default for
            // properties.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateCommentRequest> = this.constructorRef
                ?: CreateCommentRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    CommentTarget::class.java,
                    String::class.java,
                    List::class.java,
                    CommentProperties::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }

            // The trailing null fills the marker slot; body and target are still checked for
            // absence before the call.
            return localConstructor.newInstance(
                body ?: throw Util.missingProperty("body", "body", reader),
                target ?: throw Util.missingProperty("target", "target", reader),
                creationDate,
                attachmentIds,
                properties,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateCommentRequest?) {
        if (value == null) {
            // Null input is refused rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All five keys are written, properties included, whether or not it holds its default.
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("target")
        targetAdapter.toJson(writer, value.target)

        writer.name("creation_date")
        nullableStringAdapter.toJson(writer, value.creationDate)

        writer.name("attachments")
        listOfStringAdapter.toJson(writer, value.attachmentIds)

        writer.name("properties")
        propertiesAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * 42 is the exact length of GeneratedJsonAdapter(CreateCommentRequest): 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CreateCommentRequest").append(')')
    }
}
