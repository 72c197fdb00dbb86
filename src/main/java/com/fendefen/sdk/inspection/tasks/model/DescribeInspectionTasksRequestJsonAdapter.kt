/*
 * Reads and writes DescribeInspectionTasksRequest as a JSON object whose only member,
 * inspection_tasks, is an array of strings. The array goes through a List<String> adapter obtained
 * from Moshi, so checks on each element happen there. This class only ensures the member is
 * present and not null, and skips unknown members on read.
 */
package com.fendefen.sdk.inspection.tasks.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class DescribeInspectionTasksRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DescribeInspectionTasksRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("inspection_tasks")

    /**
     * The element type is built with Types.newParameterizedType so Moshi can resolve a
     * List<String> adapter. An empty JSON array reads as an empty list and passes the null check
     * below.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "inspectionTasks",
        )

    override fun fromJson(reader: JsonReader): DescribeInspectionTasksRequest {
        var inspectionTasks: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for the array throws unexpectedNull at once. A member that is absent is
            // only caught by missingProperty after endObject.
            when (reader.selectName(options)) {
                0 ->
                    inspectionTasks =
                        listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "inspectionTasks",
                            "inspection_tasks",
                            reader,
                        )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after endObject, so a missing member is reported once the
        // whole object has been consumed.
        return DescribeInspectionTasksRequest(
            inspectionTasks =
                inspectionTasks ?: throw Util.missingProperty(
                    "inspectionTasks",
                    "inspection_tasks",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: DescribeInspectionTasksRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inspection_tasks")
        // The list is handed over whole. An empty list is written as an empty JSON array.
        listOfStringAdapter.toJson(writer, value.inspectionTasks)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DescribeInspectionTasksRequest)"
}
