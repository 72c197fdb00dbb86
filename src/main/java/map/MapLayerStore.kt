package map

/** The map layer store that app/di/MainViewModelDefinition injects. */
class MapLayerStore
