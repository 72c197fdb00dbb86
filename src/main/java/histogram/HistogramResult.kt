package histogram

/** A collection attribute's histogram (build-histogram); its JSON "type" picks the subtype. */
abstract class HistogramResult
