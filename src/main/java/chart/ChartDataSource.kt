package chart

import datasets.DatasetApi
import render.ChartRenderer

/** The chart data of one project and mission (app/di/MainViewModelDefinition). */
class ChartDataSource(
    val layers: DatasetApi,
    val chartCache: ChartCache,
    val chartRenderer: ChartRenderer,
    val chartRepository: ChartRepository,
)
