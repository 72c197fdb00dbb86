/*
 * Holds the polymorphic Moshi factory for LayoutItem, keyed on the JSON field type, and installs
 * it together with SkipUnknownLayoutItemJsonAdapter on a Moshi builder.
 */
package com.fendefen.sdk.maps.model;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

public final class LayoutItemModule {
    /**
     * Labels "group", "annotation", "tile", "vectortiles", "gcp" and "flight"; an unknown label
     * reads as null, which SkipUnknownLayoutItemJsonAdapter then drops from lists.
     */
    public static final PolymorphicJsonAdapterFactory<LayoutItem> factory =
            PolymorphicJsonAdapterFactory.of(LayoutItem.class, "type")
                    .withSubtype(LayoutGroup.class, "group")
                    .withSubtype(LayoutAnnotation.class, "annotation")
                    .withSubtype(LayoutTile.class, "tile")
                    .withSubtype(LayoutVectorTiles.class, "vectortiles")
                    .withSubtype(LayoutGcp.class, "gcp")
                    .withSubtype(LayoutFlight.class, "flight")
                    .withDefaultValue(null);

    /**
     * Moshi consults adapters in the order they are added, so factory takes precedence over
     * SkipUnknownLayoutItemJsonAdapter for any type both can handle; call this before building the
     * Moshi instance.
     */
    public static final void registerAdapters(Moshi.Builder builder) {
        builder.add(factory);
        builder.add(new SkipUnknownLayoutItemJsonAdapter());
    }
}
