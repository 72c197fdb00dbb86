/*
 * Gives the SDK's HistogramResult model a name in the histogram package.
 */
package histogram

typealias HistogramResult = com.fendefen.sdk.features.model.HistogramResult
