package com.fendefen.infield.map.style.domain.formatter

import org.junit.Assert.assertEquals
import org.junit.Test

class TemplatePropertiesJsonTest {
    /** The style formatter hands the map a layer's paint and layout as written here: a property the style leaves null is left out. */
    @Test fun templatePropertiesLeaveOutNullValues() {
        val template = TemplateProperties.adapter.fromJson("""{"paint":{"line-width":2.0,"line-color":null},"layout":{}}""")!!
        assertEquals(TemplateProperties(mapOf("line-width" to 2.0, "line-color" to null), emptyMap()), template)
        assertEquals("""{"paint":{"line-width":2.0},"layout":{}}""", TemplateProperties.adapter.toJson(template))
    }
}
