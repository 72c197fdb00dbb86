package com.fendefen.sdk.collectionpoints.model

import app.network.appMoshi
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.mapbox.geojson.Point
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectionPointJsonTest {
    private val adapter = appMoshi.adapter(CollectionPoint::class.java)

    @Test fun readsAPointAndWritesItBack() {
        val point = adapter.fromJson("""{"_id":"cp1","name":null,"geometry":{"type":"Point","coordinates":[5.0,45.0]},"datasets":[]}""")!!
        assertEquals(CollectionPoint("cp1", null, Point.fromLngLat(5.0, 45.0)), point)
        assertEquals(point, adapter.fromJson(adapter.toJson(point)))
    }

    @Test(expected = JsonDataException::class)
    fun missingIdIsRefused() {
        adapter.fromJson("""{"name":"A"}""")
    }
}
