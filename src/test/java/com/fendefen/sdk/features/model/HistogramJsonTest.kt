package com.fendefen.sdk.features.model

import app.network.appMoshi
import org.junit.Assert.assertEquals
import org.junit.Test

class HistogramJsonTest {
    /** The style formatter reads a histogram by its "type"; one of another type is read as unknown (no steps are set) instead of failing. */
    @Test fun aHistogramIsReadByItsType() {
        val adapter = appMoshi.adapter(HistogramResult::class.java)
        assertEquals(NumericHistogram("numeric", NumericHistogramData(1.5f, 9f)),
            adapter.fromJson("""{"type":"numeric","data":{"min":1.5,"max":9.0,"bins":[]},"count":3}"""))
        assertEquals(UnknownHistogramType("text"), adapter.fromJson("""{"type":"text","values":[]}"""))
    }
}
