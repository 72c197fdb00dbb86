package com.fendefen.infield.gcp.data

import app.network.appMoshi
import com.fendefen.infield.map.style.domain.formatter.TemplateProperties
import com.fendefen.sdk.common.adapters.FeatureCollectionJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class GcpJsonTest {
    private val adapter = appMoshi.adapter(GcpProperties::class.java)

    @Test fun readsGcpsAndTemplateProperties() {
        val gcps = adapter.fromJson("""{"gcpsOriginal":[{"id":"G1","type":"gcp","x":1.5,"y":2.5,"z":null}],"geometry":null,"crs":"4326"}""")!!
        assertEquals(listOf(GcpJson("G1", "gcp", 1.5, 2.5, null)), gcps.gcpsOriginal)
        assertEquals(gcps, adapter.fromJson(adapter.toJson(gcps)))
        val template = TemplateProperties.adapter.fromJson("""{"paint":{"line-width":2.0,"line-color":null},"layout":{}}""")!!
        assertEquals(TemplateProperties(mapOf("line-width" to 2.0, "line-color" to null), emptyMap()), template)
        assertEquals("""{"paint":{"line-width":2.0},"layout":{}}""", TemplateProperties.adapter.toJson(template))
    }

    @Test(expected = JsonDataException::class)
    fun templateWithoutLayoutIsRefused() {
        TemplateProperties.adapter.fromJson("""{"paint":{}}""")
    }
}
