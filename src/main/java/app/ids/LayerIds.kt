package app.ids

/** Ids of the layers of one source: the source id and a suffix naming the layer. */
object LayerIds {
    @JvmStatic
    fun addSuffix(sourceId: String, suffix: String) = sourceId + suffix
}
