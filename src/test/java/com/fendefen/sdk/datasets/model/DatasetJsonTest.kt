package com.fendefen.sdk.datasets.model

import app.network.appMoshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DatasetJsonTest {
    private val adapter = appMoshi.adapter<List<Dataset>>(Types.newParameterizedType(List::class.java, Dataset::class.java))

    /** A dataset is read by its "type"; one of a type the app doesn't know is kept as unknown (the flight's image search drops it) instead of failing the page. */
    @Test fun readsEachTypeAndFallsBackForUnknownOnes() {
        val datasets = adapter.fromJson("""[
            {"type":"image","ingestion":{"status":"completed"},"project":"p","mission":null,"_id":"d1",
             "name":"IMG_1.JPG","geometry":null,"components":[{"status":"uploaded","size":3}],"width":4000,
             "height":3000,"acquisition_date":null,"sensor":null,"lens":null,"vertical_srs_wkt":null},
            {"type":"pointcloud","ingestion":{"status":"failed"},"project":"p","_id":"d3"}]""")!!
        assertTrue(datasets[0] is ImageDataset)
        assertEquals(UnknownDatasetType("pointcloud", Ingestion("failed"), "p", null), datasets[1])
    }
}
