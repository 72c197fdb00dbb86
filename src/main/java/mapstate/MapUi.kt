package mapstate

/** What the map screen is doing, as the layer panel reads it. */
sealed class MapUi {
    sealed class Mode {
        /** Browsing the map, with or without a selected annotation. */
        sealed class Browsing : Mode() {
            object Idle : Browsing()
            data class Selected(val selectedId: String) : Browsing()
        }

        /** Drawing or editing a geometry. */
        object Editing : Mode()
    }
}
