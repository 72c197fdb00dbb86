package com.fendefen.sdk.datasets.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Base of the dataset types.
 */
abstract class Dataset {

    abstract val ingestion: Ingestion

    enum class DatasetType {
        IMAGE,
        RASTER,
        VECTOR,
        FILE
    }

    companion object {
        /**
         * The "type" label picks the subtype: "image" is the first subtype registered, the other
         * three follow in this order, and any other label is read by a DatasetFallbackAdapter.
         */
        @JvmField
        val factory: PolymorphicJsonAdapterFactory<Dataset> =
            PolymorphicJsonAdapterFactory.of(Dataset::class.java, "type")
                .withSubtype(ImageDataset::class.java, "image")
                .withSubtype(RasterDataset::class.java, "raster")
                .withSubtype(VectorDataset::class.java, "vector")
                .withSubtype(FileDataset::class.java, "file")
                .withFallbackJsonAdapter(DatasetFallbackAdapter())
    }
}
