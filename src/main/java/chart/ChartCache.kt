package chart

/** The chart cache that app/di/MainViewModelDefinition injects. */
class ChartCache
