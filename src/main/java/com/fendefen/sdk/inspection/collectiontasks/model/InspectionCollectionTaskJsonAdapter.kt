/*
 * Maps InspectionCollectionTask to and from a JSON object with the keys "_id", "inspection_task",
 * "data_capture_task" and "data_capture_task_number". fromJson fills four nullable locals in
 * whatever order the keys arrive, and it checks that all four are present only after endObject, so
 * key order in the input does not matter. The nested task object goes to the Task adapter and the
 * number goes to the primitive long adapter. toJson always writes the four keys in the order
 * above.
 */
package com.fendefen.sdk.inspection.collectiontasks.model

import com.fendefen.sdk.tasks.model.Task
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InspectionCollectionTaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InspectionCollectionTask>() {
  /**
   * selectName returns the key's position in this list, and the when branches in fromJson rely on
   * that index. Reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "_id", "inspection_task", "data_capture_task", "data_capture_task_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val taskAdapter: JsonAdapter<Task> = moshi.adapter(Task::class.java, emptySet(),
      "dataCaptureTask")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "dataCaptureTaskNumber")

  override fun fromJson(reader: JsonReader): InspectionCollectionTask? {
    var id: String? = null
    var inspectionTaskId: String? = null
    var dataCaptureTask: Task? = null
    var dataCaptureTaskNumber: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id and inspectionTaskId share one string adapter. A JSON null for any of the four keys
          // stops parsing with unexpectedNull, which names both the Kotlin and the JSON name.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        }
        1 -> {
          inspectionTaskId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("inspectionTaskId", "inspection_task", reader)
        }
        2 -> {
          dataCaptureTask = taskAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("dataCaptureTask", "data_capture_task", reader)
        }
        3 -> {
          dataCaptureTaskNumber = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dataCaptureTaskNumber", "data_capture_task_number", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object, such as a missing "data_capture_task", throws missingProperty
    // here. If several are absent, the first one in this argument order is the one reported.
    return InspectionCollectionTask(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        inspectionTaskId = inspectionTaskId ?: throw Util.missingProperty("inspectionTaskId",
            "inspection_task", reader),
        dataCaptureTask = dataCaptureTask ?: throw Util.missingProperty("dataCaptureTask",
            "data_capture_task", reader),
        dataCaptureTaskNumber = dataCaptureTaskNumber ?: throw
            Util.missingProperty("dataCaptureTaskNumber", "data_capture_task_number", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: InspectionCollectionTask?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("inspection_task")
    stringAdapter.toJson(writer, value.inspectionTaskId)
    writer.name("data_capture_task")
    taskAdapter.toJson(writer, value.dataCaptureTask)
    writer.name("data_capture_task_number")
    longAdapter.toJson(writer, value.dataCaptureTaskNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("InspectionCollectionTask").append(')') }
}
