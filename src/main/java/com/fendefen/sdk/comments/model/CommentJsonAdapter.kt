/*
 * Converts Comment to and from JSON with Moshi's streaming reader and writer, using child adapters
 * fetched from the Moshi instance once, at construction. fromJson matches each key against
 * options, keeps its value in a local variable, and builds the Comment only after the object
 * closes, so key order in the input does not matter. toJson writes all five keys in a fixed order.
 */
package com.fendefen.sdk.comments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Comment>() {

    /**
     * selectName returns a position in this list, so the order here must match the branch numbers
     * of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "_id",
        "body",
        "attachments",
        "creation_user",
        "creation_date"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        emptySet(),
        "attachmentIds"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "creationDate"
    )

    /**
     * For _id, body and creation_user, an explicit JSON null throws unexpectedNull at once, while
     * an absent key throws missingProperty after endObject; a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Comment {
        var id: String? = null
        var body: String? = null
        var creationUser: String? = null
        var creationDate: String? = null
        var attachmentIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // _id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
                }
                1 -> {
                    // body
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                }
                2 -> {
                    // attachments
                    attachmentIds = listOfStringAdapter.fromJson(reader)
                }
                3 -> {
                    // creation_user
                    creationUser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("creationUser", "creation_user", reader)
                }
                4 -> {
                    // creation_date
                    creationDate = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name must be skipped
                    // before its value, which may itself be a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"_id":"a","body":"b","creation_user":"u"} gives a Comment whose attachmentIds
        // and creationDate are null.
        return Comment(
            id = id ?: throw Util.missingProperty("id", "_id", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            creationUser = creationUser ?: throw Util.missingProperty("creationUser", "creation_user", reader),
            attachmentIds = attachmentIds,
            creationDate = creationDate
        )
    }

    override fun toJson(writer: JsonWriter, value: Comment?) {
        if (value == null) {
            // A null Comment is refused rather than written as JSON null; wrap the adapter with
            // nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)

        writer.name("body")
        stringAdapter.toJson(writer, value.body)

        writer.name("attachments")
        listOfStringAdapter.toJson(writer, value.attachmentIds)

        writer.name("creation_user")
        stringAdapter.toJson(writer, value.creationUser)

        writer.name("creation_date")
        nullableStringAdapter.toJson(writer, value.creationDate)
        writer.endObject()
    }

    /**
     * 29 is the exact length of GeneratedJsonAdapter(Comment): a 21-character prefix, 7 for the
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Comment").append(')')
    }
}
