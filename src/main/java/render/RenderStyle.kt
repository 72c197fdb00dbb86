package render

/** The style of app/di/MainViewModelDefinition's render pipeline. */
class RenderStyle
