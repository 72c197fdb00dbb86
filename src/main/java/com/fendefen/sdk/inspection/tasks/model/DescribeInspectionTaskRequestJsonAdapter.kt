/*
 * Converts DescribeInspectionTaskRequest to and from a JSON object whose single string member is
 * inspection_task. Reading matches member names against a prebuilt options table and hands the
 * value to a String adapter taken from Moshi. Any other member is skipped. Writing emits that one
 * member. A JSON null or an absent inspection_task fails the read, so every request built here
 * holds a non-null task string.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DescribeInspectionTaskRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DescribeInspectionTaskRequest>() {
    /**
     * selectName returns index 0 for inspection_task and -1 for any other name, which is what the
     * when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inspection_task")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "inspectionTask",
        )

    /**
     * The local stays null until the member is seen, and a member that repeats simply overwrites
     * the earlier value.
     */
    override fun fromJson(reader: JsonReader): DescribeInspectionTaskRequest {
        var inspectionTask: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    inspectionTask =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "inspectionTask",
                            "inspection_task",
                            reader,
                        )
                -1 -> {
                    // Both the unknown name and its value must be consumed. Otherwise the next
                    // hasNext or selectName would land on the unread value and throw.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DescribeInspectionTaskRequest(
            inspectionTask =
                inspectionTask ?: throw Util.missingProperty(
                    "inspectionTask",
                    "inspection_task",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DescribeInspectionTaskRequest?,
    ) {
        // A null request is rejected rather than written as JSON null; callers who need null
        // output wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inspection_task")
        stringAdapter.toJson(writer, value.inspectionTask)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DescribeInspectionTaskRequest)"
}
