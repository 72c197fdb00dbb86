package com.fendefen.sdk.inspection

import app.network.appMoshi
import com.fendefen.sdk.common.adapters.FeatureCollectionJsonAdapter
import com.fendefen.sdk.inspection.collectiontasks.model.InspectionCollectionTask
import com.fendefen.sdk.inspection.folders.model.InspectionFolder
import com.fendefen.sdk.inspection.tasks.model.InspectionTask
import com.fendefen.sdk.tasks.model.Task
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class InspectionJsonTest {
    private val moshi = appMoshi
    private val taskJson = """{"_id":"i1","name":"Pylon 12","state":"todo","revert_state":null,"company":"c",
        "inspection_folder":"f1","collection_tasks":["ct1"],"deadline":null,"creation_date":"2024-01-01",
        "assignment":{"user":"u1"},"unknown":{}}"""

    @Test fun readsTasksFoldersAndCollectionTasks() {
        val adapter = moshi.adapter(InspectionTask::class.java)
        val task = adapter.fromJson(taskJson)!!
        assertEquals(InspectionTask("i1", "Pylon 12", InspectionTask.State("todo"), null, "c", null, "f1",
            listOf("ct1"), null, "2024-01-01", InspectionTask.Assignment("u1")), task)
        assertEquals(task, adapter.fromJson(adapter.toJson(task)))
        val folder = moshi.adapter(InspectionFolder::class.java).fromJson(
            """{"_id":"f1","name":"Line A","inspection_tasks":["i1"],"properties":{"km":{"name":"km","value":12.5,"unit":"km"}}}""")!!
        assertEquals(12.5, folder.properties["km"]!!.value)
        val collection = moshi.adapter(InspectionCollectionTask::class.java).fromJson("""{"_id":"ct1","inspection_task":"i1",
            "data_capture_task":{"_id":"t1","name":"n","status":"done"},"data_capture_task_number":3}""")!!
        assertEquals(Task.Status("done"), collection.dataCaptureTask.status)
    }

    @Test(expected = JsonDataException::class)
    fun nullStateIsRefused() {
        moshi.adapter(InspectionTask::class.java).fromJson(taskJson.replace(""""todo"""", "null"))
    }
}
