package loader

import chart.ChartDataSource

/** Loads the charts of app/di/MainViewModelDefinition from its data source. */
class ChartLoader(val chartDataSource: ChartDataSource)
