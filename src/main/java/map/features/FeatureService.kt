/*
 * Declares the map-service feature endpoints as Retrofit calls. Each method POSTs its single
 * request object as the body to a path relative to the base URL, then suspends until the reply is
 * decoded into its return type. The attachment, describe-feature and property calls return a
 * FeatureDescription, and the collection calls return a CollectionDescription. buildHistogram
 * returns a HistogramResult, whose subtype jsonAdapterFactory chooses by its "type" field.
 */
package map.features

import histogram.HistogramResult

import com.fendefen.sdk.features.model.AddFeatureAttachmentsRequest
import com.fendefen.sdk.features.model.BuildHistogramRequest
import com.fendefen.sdk.features.model.CollectionDescription
import com.fendefen.sdk.features.model.DescribeCollectionRequest
import com.fendefen.sdk.features.model.DescribeFeatureRequest
import com.fendefen.sdk.features.model.FeatureDescription
import com.fendefen.sdk.features.model.RemoveFeatureAttachmentsRequest
import com.fendefen.sdk.features.model.SetCollectionSchemaRequest
import com.fendefen.sdk.features.model.UpdateFeaturePropertiesRequest

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each method is a Kotlin suspend function; from Java the result type is the Continuation's
 * type argument, and the Object return is either that result or the coroutine suspension marker.
 */
public interface FeatureService {

    @POST("map-service/features/add-attachments")
    suspend fun addAttachments(
            @Body addFeatureAttachmentsRequest: AddFeatureAttachmentsRequest
    ): FeatureDescription

    /**
     * When read with jsonAdapterFactory, a reply whose "type" is not "numeric" becomes an
     * UnknownHistogramType instead of failing.
     */
    @POST("map-service/features/build-histogram")
    suspend fun buildHistogram(
            @Body buildHistogramRequest: BuildHistogramRequest
    ): HistogramResult

    /**
     * The reply is a CollectionDescription, the same type describeCollection returns.
     */
    @POST("map-service/features/set-collection-schema")
    suspend fun setCollectionSchema(
            @Body setCollectionSchemaRequest: SetCollectionSchemaRequest
    ): CollectionDescription

    @POST("map-service/features/describe-feature")
    suspend fun describeFeature(
            @Body describeFeatureRequest: DescribeFeatureRequest
    ): FeatureDescription

    /**
     * The reply is a FeatureDescription, the same type describeFeature and both attachment calls
     * return.
     */
    @POST("map-service/features/update-feature-properties")
    suspend fun updateFeatureProperties(
            @Body updateFeaturePropertiesRequest: UpdateFeaturePropertiesRequest
    ): FeatureDescription

    @POST("map-service/features/describe-collection")
    suspend fun describeCollection(
            @Body describeCollectionRequest: DescribeCollectionRequest
    ): CollectionDescription

    @POST("map-service/features/remove-attachments")
    suspend fun removeAttachments(
            @Body removeFeatureAttachmentsRequest: RemoveFeatureAttachmentsRequest
    ): FeatureDescription
}
