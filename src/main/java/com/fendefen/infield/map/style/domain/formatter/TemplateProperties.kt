/*
 * Holds a style template's paint and layout property maps, parsed from JSON by one shared Moshi
 * adapter that returns null for a JSON null instead of failing.
 */
package com.fendefen.infield.map.style.domain.formatter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
data class TemplateProperties(
    val paint: Map<String, Any?>,
    val layout: Map<String, Any?>,
) {
    companion object {
        val adapter: JsonAdapter<TemplateProperties> =
            Moshi.Builder()
                .build()
                .adapter(TemplateProperties::class.java)
                .nullSafe()
    }
}
