package com.fendefen.sdk.assets.model

import app.network.appMoshi
import org.junit.Assert.assertEquals
import org.junit.Test

class IconAnnotationJsonTest {
    /** An icon of the sprite's index; its anchor [x, y] (fractions of the icon) sets where a point's icon sits (AnnotationLayer's icon offset). */
    @Test fun readsAnIconWithItsAnchor() {
        val icon = appMoshi.adapter(IconAnnotation::class.java).fromJson("""{"width":32,"height":48,"x":0,"y":64,"iconAnchor":[0.5,1.0],"sdf":false}""")!!
        assertEquals(IconAnnotation(32, 48, 0, 64, 1f, IconAnchor(0.5f, 1f)), icon)
    }
}
