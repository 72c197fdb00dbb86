/*
 * Abstract base for dataset models; factory is a d_2 built with the JSON field name type and
 * ImageDataset under the label image in its initial lists. Chained calls then pass RasterDataset,
 * VectorDataset and FileDataset with their labels, and finally a DatasetFallbackAdapter.
 */
package com.fendefen.sdk.datasets.model;

import datasets.DatasetFallbackAdapter;

import M7.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Dataset {
    public static final d_2<Dataset> factory;

    static {
        // The first subtype is registered by hand before the remaining ones are chained.
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        if (labels.contains("image")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        // Fresh ArrayLists are needed because Collections.emptyList rejects add.
        ArrayList newLabels = new ArrayList<>(labels);
        newLabels.add("image");
        ArrayList newSubtypes = new ArrayList<>(subtypes);
        newSubtypes.add(ImageDataset.class);
        factory = new d_2<>(Dataset.class, "type", newLabels, newSubtypes, null).c(RasterDataset.class, "raster").c(VectorDataset.class, "vector").c(FileDataset.class, "file").b(new DatasetFallbackAdapter());
    }

    public abstract Ingestion getIngestion();

    public enum DatasetType {
        IMAGE,
        RASTER,
        VECTOR,
        FILE
    }

    private Dataset() {
    }

    /**
     * The int argument is ignored; because the no-argument constructor is private, this public one
     * is how subclasses outside Dataset reach it.
     */
    public Dataset(int i) {
        this();
    }
}
