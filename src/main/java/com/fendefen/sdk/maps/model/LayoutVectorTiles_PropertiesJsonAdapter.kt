package com.fendefen.sdk.maps.model

import L7.G_2
import L7.K_2
import L7.t_2
import L7.y_2

import com.fendefen.sdk.styles.model.MapboxStyle

/**
 * Only the _style key is read. An object without it yields Properties with style null.
 */
internal class LayoutVectorTiles_PropertiesJsonAdapter(moshi: K_2) : t_2<LayoutVectorTiles.Properties>() {
    private val options: y_2.a_2 = y_2.a_2.a("_style")

    private val styleAdapter: t_2<MapboxStyle?> = moshi.c(MapboxStyle::class.java, emptySet(), "style")

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(LayoutVectorTiles.Properties)") }

    override fun a(reader: y_2): LayoutVectorTiles.Properties {
        var style: MapboxStyle? = null
        reader.f()
        while (reader.v()) {
            when (reader.o0(options)) {
                -1 -> {
                    // Keys outside options, such as "style" without the underscore, set nothing.
                    reader.r0()
                    reader.s0()
                }

                0 -> {
                    style = styleAdapter.a(reader)
                }
            }
        }
        reader.k()
        return LayoutVectorTiles.Properties(
            style = style,
        )
    }

    /**
     * Null throws. It writes _style, the same key that a() reads.
     */
    override fun f(writer: G_2, value: LayoutVectorTiles.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.f()
        writer.H("_style")
        styleAdapter.f(writer, value.style)
        writer.m()
    }
}
