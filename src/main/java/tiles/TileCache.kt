package tiles

/** The tile cache that app/di/MainViewModelDefinition injects. */
class TileCache
