package com.fendefen.sdk.maps.model;

import L7.K_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LayoutItemModule {
    public static final M7.d_2<LayoutItem> factory;

    static {
        // The first subtype is registered by hand before the remaining ones are chained.
        List labels = Collections.emptyList();
        List subtypes = Collections.emptyList();
        if (labels.contains("group")) {
            throw new IllegalArgumentException("Labels must be unique.");
        }
        ArrayList newLabels = new ArrayList<>(labels);
        newLabels.add("group");
        ArrayList newSubtypes = new ArrayList<>(subtypes);
        newSubtypes.add(LayoutGroup.class);
        // The builder is kept in a local so the same instance can be passed into the M7.c_2 below.
        M7.d_2 builder = new M7.d_2<>(LayoutItem.class, "type", newLabels, newSubtypes, null).c(LayoutAnnotation.class, "annotation").c(LayoutTile.class, "tile").c(LayoutVectorTiles.class, "vectortiles").c(LayoutGcp.class, "gcp").c(LayoutFlight.class, "flight");
        // The builder with all six labels is passed to c_2 and then to b.
        factory = builder.b(new M7.c_2(builder, null));
    }

    /**
     * Adds factory to the given builder first, then SkipUnknownLayoutItemJsonAdapter.
     */
    public static final void registerAdapters(K_2.a_2 builder) {
        builder.a(factory);
        builder.c(new SkipUnknownLayoutItemJsonAdapter());
    }
}
