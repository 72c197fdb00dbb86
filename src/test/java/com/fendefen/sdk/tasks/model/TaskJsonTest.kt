package com.fendefen.sdk.tasks.model

import app.network.appMoshi
import com.fendefen.sdk.common.adapters.FeatureCollectionJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class TaskJsonTest {
    private val adapter = appMoshi.adapter(Task::class.java)

    @Test fun readsATaskAndWritesItBack() {
        val task = adapter.fromJson("""{"_id":"t1","name":"North field","pic":null,"status":"planned",
            "location":{"task_area":{"type":"FeatureCollection","features":[]}},
            "requirement":{"carrier_type":"multirotor"},"extra":true}""")!!
        assertEquals(Task.Status("planned"), task.status)
        assertEquals(CarrierType("multirotor"), task.requirement?.carrierType)
        assertEquals(0, task.location!!.taskArea.features()!!.size)
        val written = adapter.serializeNulls().toJson(task)
        assertEquals(true, written.contains(""""pic":null,"status":"planned""""))
        assertEquals(task, adapter.fromJson(written))
    }

    @Test(expected = JsonDataException::class)
    fun missingStatusIsRefused() {
        adapter.fromJson("""{"_id":"t1","name":"n"}""")
    }
}
