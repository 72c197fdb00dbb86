package palette

/** The palette of app/di/MainViewModelDefinition's render pipeline. */
class Palette
