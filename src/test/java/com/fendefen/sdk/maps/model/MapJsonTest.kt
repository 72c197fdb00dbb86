/*
 * Checks that the app's shared Moshi instance reads a map layout and single layer descriptions by
 * their "type" field, keeping the known kinds and turning unknown ones into placeholders or
 * dropping them.
 */
package com.fendefen.sdk.maps.model

import app.network.appMoshi
import org.junit.Assert.assertEquals
import org.junit.Test

class MapJsonTest {
    private val moshi = appMoshi

    @Test fun readsLayoutsAndLayerDescriptionsSkippingUnknownTypes() {
        val layout = moshi.adapter(LayoutResponse::class.java).fromJson("""{"sections":[
            {"type":"group","_id":"g","name":"Base","layers":[{"type":"tile","_id":"t","name":"Ortho","dataset":"d","url":"u","geometry":null},
              {"type":"pointcloud","_id":"x"}],"properties":{"is_section":true}},
            {"type":"flight","_id":"f","name":"F1","flight":"fl1"}],"base_section":null}""")!!
        val group = layout.sections[0] as LayoutGroup
        // The group's pointcloud entry is missing from this list, so an unknown layer type inside
        // a group is skipped rather than failing the whole layout.
        assertEquals(listOf(LayoutTile("t", "Ortho", "d", "u", null)), group.layers)
        assertEquals(LayoutFlight("f", "F1", "fl1"), layout.sections[1])
        val descriptions = moshi.adapter(MapLayerDescription::class.java)
        assertEquals(AnnotationLayerDescription("a"), descriptions.fromJson("""{"type":"annotation","_id":"a"}"""))
        assertEquals(UnknownLayerDescription("r"), descriptions.fromJson("""{"type":"raster","_id":"r","url":"u"}"""))
    }
}
