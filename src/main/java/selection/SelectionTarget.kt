package selection

/** A panel the map opens without a feature selection. */
enum class SelectionTarget { LAYER_PANEL }
