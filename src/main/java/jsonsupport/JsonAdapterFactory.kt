package jsonsupport

import com.fendefen.sdk.features.model.NumericHistogram
import com.fendefen.sdk.features.model.UnknownHistogramType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import histogram.HistogramResult

/** Reads a HistogramResult by its "type"; an unknown type gives UnknownHistogramType. */
@Suppress("UNCHECKED_CAST")
val jsonAdapterFactory: JsonAdapter.Factory = PolymorphicJsonAdapterFactory.of(HistogramResult::class.java, "type")
    .withSubtype(NumericHistogram::class.java, "numeric")
    .withFallbackJsonAdapter(Moshi.Builder().build().adapter(UnknownHistogramType::class.java) as JsonAdapter<Any>)
