package map.histogram

typealias HistogramResult = histogram.HistogramResult
