/*
 * Wraps a FeaturesClient with two in-memory, id-keyed caches: one for collection descriptions and
 * one for feature descriptions. Describe calls return the cached entry when there is one;
 * otherwise they fetch from the client and store the result. Each mutating call sends its request,
 * replaces the cache entry with the description the client returns, and then emits a
 * RepositoryEvent on events. Nothing is evicted here, so an entry lasts until a later mutation for
 * the same id replaces it.
 */
package infield.vector.data

import com.fendefen.sdk.features.model.AddFeatureAttachmentsRequest
import com.fendefen.sdk.features.model.CollectionDescription
import com.fendefen.sdk.features.model.DescribeCollectionRequest
import com.fendefen.sdk.features.model.DescribeFeatureRequest
import com.fendefen.sdk.features.model.FeatureDescription
import com.fendefen.sdk.features.model.RemoveFeatureAttachmentsRequest
import com.fendefen.sdk.features.model.SetCollectionSchemaRequest
import com.fendefen.sdk.features.model.UpdateFeaturePropertiesRequest
import com.google.gson.JsonObject
import features.FeaturesClient
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Repository to manage features and collections.
 */
class FeatureRepository(
  private val featuresClient: FeaturesClient
) {
  val collectionCache = ConcurrentHashMap<String, CollectionDescription>()
  /**
   * Feature ids map to their latest known description, filled by describeFeature and overwritten
   * by the attachment and property calls.
   */
  val featureCache = ConcurrentHashMap<String, FeatureDescription>()

  /**
   * Data event that can be emitted by this repository.
   */
  val events: MutableSharedFlow<RepositoryEvent> = MutableSharedFlow(extraBufferCapacity = 16)

  /**
   * Add attachments.
   * @param featureId Feature Id.
   * @param attachments Attachments.
   */
  public suspend fun addAttachments(featureId: String, attachments: List<String>) {
    val description = featuresClient.addAttachments(
        addFeatureAttachmentsRequest = AddFeatureAttachmentsRequest(
            featureId = featureId,
            attachments = attachments
        )
    )
    featureCache[featureId] = description
    // tryEmit never suspends. With no collectors the event is simply dropped, and if a slow
    // collector fills the 16-slot buffer it returns false, which is ignored, so the event is lost.
    events.tryEmit(RepositoryEvent.Properties(featureId))
  }

  /**
   * Describe a collection
   * @param collectionId Collection ID.
   */
  public suspend fun describeCollection(collectionId: String): CollectionDescription {
    // On a hit the client is not called. If the fetch throws, nothing is cached. Two concurrent
    // misses for one id can both fetch, and the later write is the one kept.
    return collectionCache[collectionId] ?: featuresClient.describeCollection(
        describeCollectionRequest = DescribeCollectionRequest(
            collectionId,
            false
        )
    ).also { collectionCache[collectionId] = it }
  }

  /**
   * Describe a feature.
   * @param featureId Feature Id.
   */
  public suspend fun describeFeature(featureId: String): FeatureDescription {
    return featureCache[featureId] ?: featuresClient.describeFeature(
        describeFeatureRequest = DescribeFeatureRequest(
            featureId = featureId
        ),
    ).also { featureCache[featureId] = it }
  }

  /**
   * Remove attachments.
   * @param featureId Feature Id.
   * @param attachments Attachments.
   */
  public suspend fun removeAttachments(featureId: String, attachments: List<String>) {
    val description = featuresClient.removeAttachments(
        removeFeatureAttachmentsRequest = RemoveFeatureAttachmentsRequest(
            featureId = featureId,
            attachments = attachments
        )
    )
    featureCache[featureId] = description
    events.tryEmit(RepositoryEvent.Properties(featureId))
  }

  /**
   * Set a collection JSON schema.
   * @param collectionId Collection Id.
   * @param schema JSON schema.
   */
  public suspend fun setCollectionSchema(collectionId: String, schema: JsonObject) {
    val description = featuresClient.setCollectionSchema(
        setCollectionSchemaRequest = SetCollectionSchemaRequest(
            collectionId = collectionId,
            schema = schema
        )
    )
    // Storing the returned description means the next describeCollection for this id returns the
    // new schema without another fetch.
    collectionCache[collectionId] = description
    events.tryEmit(RepositoryEvent.CollectionJsonSchema(collectionId))
  }

  /**
   * Update feature properties.
   * @param featureId Feature Id.
   * @param properties Properties.
   */
  public suspend fun updateFeatureProperties(featureId: String, properties: Map<String, Any>) {
    val description = featuresClient.updateFeatureProperties(
        updateFeaturePropertiesRequest = UpdateFeaturePropertiesRequest(
            properties = properties,
            featureId = featureId
        )
    )
    // The cache is written before the event is emitted, so a collector that calls describeFeature
    // on receiving Properties sees this description.
    featureCache[featureId] = description
    events.tryEmit(RepositoryEvent.Properties(featureId))
  }
}
