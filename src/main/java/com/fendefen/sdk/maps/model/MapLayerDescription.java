package com.fendefen.sdk.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The int constructor ignores its argument; the no-argument one stays private.
 */
public abstract class MapLayerDescription {
    public static final M7.d_2<MapLayerDescription> factory;

    static {
        // The first subtype is registered by hand before the remaining ones are chained.
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        // labels is empty here, so this passes; it guards against a repeated label.
        if (labels.contains("vectortiles")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList newLabels = new ArrayList<>(labels);
        newLabels.add("vectortiles");
        ArrayList newSubtypes = new ArrayList<>(subtypes);
        newSubtypes.add(VectorTilesLayerDescription.class);
        // "vectortiles" is registered first, then "annotation"; b is applied last.
        factory = new M7.d_2<>(MapLayerDescription.class, "type", newLabels, newSubtypes, null).c(AnnotationLayerDescription.class, "annotation").b(new UnknownLayerDescriptionAdapter());
    }

    private MapLayerDescription() {
    }

    public MapLayerDescription(int i) {
        this();
    }
}
