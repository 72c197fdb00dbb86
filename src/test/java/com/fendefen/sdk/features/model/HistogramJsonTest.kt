package com.fendefen.sdk.features.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class HistogramJsonTest {
    private val moshi = appMoshi

    @Test fun readsANumericHistogramAndWritesRequests() {
        val adapter = moshi.adapter(NumericHistogram::class.java)
        // read as the app reads the server's answer: by its "type"
        val histogram = moshi.adapter(HistogramResult::class.java).fromJson("""{"type":"numeric","data":{"min":1.5,"max":9.0,"bins":[]},"count":3}""")!!
        assertEquals(NumericHistogram("numeric", NumericHistogramData(1.5f, 9f)), histogram)
        assertEquals("""{"type":"numeric","data":{"min":1.5,"max":9.0}}""", adapter.toJson(histogram as NumericHistogram))
        assertEquals(UnknownHistogramType("text"), moshi.adapter(HistogramResult::class.java).fromJson("""{"type":"text","values":[]}"""))
        assertEquals("""{"attribute":"properties.h","collection":"c1"}""",
            moshi.adapter(BuildHistogramRequest::class.java).toJson(BuildHistogramRequest(attribute = "properties.h", collectionId = "c1")))
    }

    @Test(expected = JsonDataException::class)
    fun nullDataIsRefused() {
        moshi.adapter(NumericHistogram::class.java).fromJson("""{"type":"numeric","data":null}""")
    }
}
