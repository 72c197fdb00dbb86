package infield.vector.data

/**
 * Event that will be emitted by [FeatureRepository].
 */
public sealed interface RepositoryEvent {
  /**
   * Id of the feature which properties have changed.
   */
  public data class Properties(val featureId: String) : RepositoryEvent

  /**
   * Id of the collection which JSON schema have changed.
   */
  public data class CollectionJsonSchema(val collectionId: String) : RepositoryEvent
}
