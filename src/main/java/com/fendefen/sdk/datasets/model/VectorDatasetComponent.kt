/*
 * Models vector dataset components as a sealed hierarchy; the factory picks the subtype from the
 * JSON "name" field, maps "collection" to FeatureCollection and falls back to UnknownComponent for
 * any other label.
 */
package com.fendefen.sdk.datasets.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

sealed class VectorDatasetComponent {

  @JsonClass(generateAdapter = true)
  data class FeatureCollection(
    val collection: Collection
  ) : VectorDatasetComponent()

  object UnknownComponent : VectorDatasetComponent()

  companion object {
    val factory: PolymorphicJsonAdapterFactory<VectorDatasetComponent> =
        PolymorphicJsonAdapterFactory.of(
            VectorDatasetComponent::class.java,
            "name"
        )
            .withSubtype(FeatureCollection::class.java, "collection")
            .withDefaultValue(UnknownComponent)
  }
}
