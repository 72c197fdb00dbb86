package com.fendefen.sdk.assets.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class IconAnnotationJsonTest {
    private val adapter = appMoshi.adapter(IconAnnotation::class.java)

    @Test fun readsAnIconAndWritesItBack() {
        val icon = adapter.fromJson("""{"width":32,"height":48,"x":0,"y":64,"iconAnchor":[0.5,1.0],"sdf":false}""")!!
        assertEquals(IconAnnotation(32, 48, 0, 64, 1f, IconAnchor(0.5f, 1f)).toString(), icon.toString())
        assertEquals("""{"width":32,"height":48,"x":0,"y":64,"pixelRatio":1.0,"iconAnchor":[0.5,1.0]}""", adapter.toJson(icon))
    }

    @Test(expected = JsonDataException::class)
    fun missingHeightIsRefused() {
        adapter.fromJson("""{"width":32,"x":0,"y":0}""")
    }
}
