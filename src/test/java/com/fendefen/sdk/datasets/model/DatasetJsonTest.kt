package com.fendefen.sdk.datasets.model

import app.network.appMoshi
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class DatasetJsonTest {
    private val moshi = appMoshi
    private val adapter = moshi.adapter<List<Dataset>>(Types.newParameterizedType(List::class.java, Dataset::class.java))

    @Test fun readsEachTypeAndFallsBackForUnknownOnes() {
        val datasets = adapter.fromJson("""[
            {"type":"image","ingestion":{"status":"completed"},"project":"p","mission":null,"_id":"d1",
             "name":"IMG_1.JPG","geometry":null,"components":[{"status":"uploaded","size":3}],"width":4000,
             "height":3000,"acquisition_date":null,"sensor":null,"lens":null,"vertical_srs_wkt":null},
            {"type":"vector","ingestion":{"status":"processing"},"project":"p","mission":"m","_id":"d2","name":"v",
             "categories":["dsm"],"geometry":null,"components":[{"name":"collection","collection":{"id":"c1"}},{"name":"tiles"}]},
            {"type":"pointcloud","ingestion":{"status":"failed"},"project":"p","_id":"d3"}]""")!!
        val image = datasets[0] as ImageDataset
        assertEquals(DatasetStatus("uploaded"), image.components[0].status)
        val vector = datasets[1] as VectorDataset
        assertEquals(DatasetCategory.DSM, vector.categories[0])
        assertEquals(listOf(VectorDatasetComponent.FeatureCollection(Collection("c1")), VectorDatasetComponent.UnknownComponent), vector.components)
        assertEquals(UnknownDatasetType("pointcloud", Ingestion("failed"), "p", null), datasets[2])
        assertEquals("""{"datasets":["d1","d2"]}""", moshi.adapter(DeleteDatasetsRequest::class.java).toJson(DeleteDatasetsRequest(datasetIds = listOf("d1", "d2"))))
    }

    @Test(expected = JsonDataException::class)
    fun missingIngestionIsRefused() {
        adapter.fromJson("""[{"type":"pointcloud","project":"p"}]""")
    }
}
