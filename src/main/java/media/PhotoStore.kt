package media

/** The photo store that app/di/MainViewModelDefinition injects. */
class PhotoStore
