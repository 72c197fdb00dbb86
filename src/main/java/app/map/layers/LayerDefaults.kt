package app.map.layers

/** Defaults shared by the map layers. */
object LayerDefaults {
    const val DEFAULT_ID = "default"
}
