package render

import geometry.Projection

/** The chart renderer of app/di/MainViewModelDefinition. */
class ChartRenderer(val projection: Projection, val pipeline: RenderPipeline)
