package com.fendefen.sdk.filter

import app.network.appMoshi
import com.fendefen.sdk.pilots.model.FilterPilots
import com.fendefen.sdk.pilots.model.Pilot
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterJsonTest {
    private val moshi = appMoshi

    @Test fun writesAndReadsOperatorKeys() {
        val within = moshi.adapter(FilterWithin::class.java)
        val json = """{"${'$'}within":{"coordinates":[[[0.0,0.0],[1.0,0.0],[0.0,1.0],[0.0,0.0]]],"type":"Polygon"}}"""
        assertEquals(json, within.toJson(within.fromJson(json.replace(""","type":"Polygon"""", ""))))
        assertEquals(FilterIn(listOf("a", "b")), moshi.adapter(FilterIn::class.java).fromJson("""{"${'$'}in":["a","b"]}"""))
        assertEquals("""{"user":{"${'$'}eq":"u1"}}""", moshi.adapter(FilterPilots::class.java).toJson(FilterPilots(FilterEqual("u1"))))
        // a pilot as the server sends it: unknown keys skipped
        assertEquals(Pilot("p1"), moshi.adapter(Pilot::class.java).fromJson("""{"_id":"p1","name":"Ana"}"""))
    }

    @Test(expected = JsonDataException::class)
    fun nullAllIsRefused() {
        moshi.adapter(FilterAll::class.java).fromJson("""{"${'$'}all":null}""")
    }
}
