/*
 * Provides a new ChartConfig on each request, mapping each analysis name to the metric it charts.
 */
package app.di

import chart.ChartConfig
import org.koin.dsl.module

val ChartDefinition = module {
    // This is a factory, so every injection gets a fresh config built from the same fixed map, in
    // which several names share plant_count.
    factory {
        // Metric shown for each analysis name
        val metricsByAnalysis = mapOf(
            "plants count" to "plant_count",
            "plants gaps" to "gap_length",
            "plants rows" to "plant_count",
            "rows" to "plant_count",
            "weed zones" to "density",
            "statistics" to "mean",
        )
        ChartConfig(metricsByAnalysis)
    }
}
