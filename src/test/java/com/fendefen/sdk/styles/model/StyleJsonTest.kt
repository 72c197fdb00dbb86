package com.fendefen.sdk.styles.model

import app.network.appMoshi
import com.fendefen.sdk.common.RawJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class StyleJsonTest {
    private val adapter = appMoshi.adapter(Style::class.java)

    @Test fun readsAStyleWithItsLayerTemplates() {
        val style = adapter.fromJson("""{"_id":"s1","name":"Heights","style":{"layers":[{"id":"l1","type":"fill",
            "filter":null,"paint":{"fill-color":"#ff0000","fill-opacity":null},"minzoom":null,"maxzoom":22}]},"owner":"u"}""")!!
        val layer = style.style.layers[0]
        assertEquals(mapOf("fill-color" to "#ff0000", "fill-opacity" to null), layer.paint)
        assertEquals(emptyMap<String, Any?>(), layer.layout)
        assertEquals(style, adapter.fromJson(adapter.serializeNulls().toJson(style)))
    }

    @Test(expected = JsonDataException::class)
    fun missingStyleIsRefused() {
        adapter.fromJson("""{"_id":"s1","name":null}""")
    }
}
