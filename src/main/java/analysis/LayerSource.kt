package analysis

import datasets.DatasetApi

/** The layers the chart render pipeline of app/di/MainViewModelDefinition reads. */
class LayerSource(val layers: DatasetApi)
