package com.fendefen.sdk.annotations.model

import app.network.appMoshi
import com.fendefen.sdk.common.Color
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotationJsonTest {
    private val moshi = appMoshi
    private val adapter = moshi.adapter(Annotation::class.java)
    private val json = """{"_id":"a1","geometry":{"type":"Point","coordinates":[2.5,48.1]},"project":"p1",
        "mission":null,"name":"Crack","description":null,"icon":"i1","creation_user":"u1",
        "creation_date":"2024-05-02T10:00:00Z","stroke":[255,0,0],"stroke_dasharray":null,
        "stroke_width":2.0,"fill":null,"properties":{"category":"issue","severity":"high"},"extra":1}"""

    @Test fun readsAnIssueAndWritesItBack() {
        val annotation = adapter.fromJson(json)!!
        assertEquals(Annotation.Properties.Issue(severity = "high"), annotation.properties)
        assertEquals(Color(255, 0, 0, 255), annotation.stroke)
        assertEquals(emptyList<String>(), annotation.attachmentsId)
        val written = adapter.toJson(annotation)
        assertTrue(written, written.contains(""""project":"p1","name":"Crack","icon":"i1","attachments":[]"""))
        assertTrue(written, written.contains(""""stroke":[255,0,0,255]"""))
        assertEquals(annotation, adapter.fromJson(written))
        assertEquals("""{"annotation":"a1","name":"Wall"}""",
            moshi.adapter(RenameAnnotationRequest::class.java).toJson(RenameAnnotationRequest(annotationId = "a1", name = "Wall")))
    }

    @Test(expected = JsonDataException::class)
    fun missingIconIsRefused() {
        adapter.fromJson(json.replace(""""icon":"i1",""", ""))
    }
}
