package com.fendefen.sdk.maps.model;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

/**
 * The int constructor ignores its argument; the no-argument one is the one Kotlin subclasses call.
 */
public abstract class MapLayerDescription {
    public static final PolymorphicJsonAdapterFactory<MapLayerDescription> factory =
            // "vectortiles" is registered first, then "annotation"; the fallback is applied last.
            PolymorphicJsonAdapterFactory.of(MapLayerDescription.class, "type")
                    .withSubtype(VectorTilesLayerDescription.class, "vectortiles")
                    .withSubtype(AnnotationLayerDescription.class, "annotation")
                    .withFallbackJsonAdapter(new UnknownLayerDescriptionAdapter());

    protected MapLayerDescription() {
    }

    public MapLayerDescription(int i) {
        this();
    }
}
