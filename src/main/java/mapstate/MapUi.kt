package mapstate

/** What the map screen is doing, as the layer panel reads it. */
sealed class MapUi {
    sealed class Mode {
        /** Browsing the map, or with [Selected] an annotation kept hidden from its layer (its geometry is being edited). */
        sealed class Browsing : Mode() {
            object Idle : Browsing()
            data class Selected(val selectedId: String) : Browsing()
        }

        /** Drawing a new geometry. */
        object Editing : Mode()
    }
}
