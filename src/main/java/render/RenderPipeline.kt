package render

import analysis.LayerSource
import palette.Palette

/** The render pipeline of app/di/MainViewModelDefinition's chart renderer. */
class RenderPipeline(val style: RenderStyle, val layerSource: LayerSource, val palette: Palette)
