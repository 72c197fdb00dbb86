package chart

/** The metric charted for each analysis name (app/di/ChartDefinition). */
class ChartConfig(val metricsByAnalysis: Map<String, String>)
