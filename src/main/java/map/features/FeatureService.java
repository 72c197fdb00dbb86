/*
 * Declares seven calls, each annotated with a path under map-service/features/ and taking one
 * request marked @B9.a_2. The trailing Continuation and the Object return form the Kotlin
 * suspend-function shape, so Kotlin callers see each call as suspending and yielding the type
 * bound in its Continuation.
 */
package map.features;

import histogram.HistogramResult;

import kotlin.coroutines.Continuation;

import com.fendefen.sdk.features.model.AddFeatureAttachmentsRequest;
import com.fendefen.sdk.features.model.BuildHistogramRequest;
import com.fendefen.sdk.features.model.CollectionDescription;
import com.fendefen.sdk.features.model.DescribeCollectionRequest;
import com.fendefen.sdk.features.model.DescribeFeatureRequest;
import com.fendefen.sdk.features.model.FeatureDescription;
import com.fendefen.sdk.features.model.RemoveFeatureAttachmentsRequest;
import com.fendefen.sdk.features.model.SetCollectionSchemaRequest;
import com.fendefen.sdk.features.model.UpdateFeaturePropertiesRequest;

public interface FeatureService {

    /**
     * One of four calls yielding a FeatureDescription, with describeFeature,
     * updateFeatureProperties and removeAttachments.
     */
    @B9.o_2("map-service/features/add-attachments")
    Object addAttachments(
            @B9.a_2 AddFeatureAttachmentsRequest addFeatureAttachmentsRequest,
            Continuation<? super FeatureDescription> continuation
    );

    /**
     * The only call whose result, HistogramResult, comes from the histogram package rather than
     * the SDK model package.
     */
    @B9.o_2("map-service/features/build-histogram")
    Object buildHistogram(
            @B9.a_2 BuildHistogramRequest buildHistogramRequest,
            Continuation<? super HistogramResult> continuation
    );

    /**
     * One of two calls yielding a CollectionDescription, with describeCollection.
     */
    @B9.o_2("map-service/features/set-collection-schema")
    Object setCollectionSchema(
            @B9.a_2 SetCollectionSchemaRequest setCollectionSchemaRequest,
            Continuation<? super CollectionDescription> continuation
    );

    /**
     * Same result type as the attachment calls, so callers can share FeatureDescription handling.
     */
    @B9.o_2("map-service/features/describe-feature")
    Object describeFeature(
            @B9.a_2 DescribeFeatureRequest describeFeatureRequest,
            Continuation<? super FeatureDescription> continuation
    );

    /**
     * Yields the FeatureDescription as the response returns it, the same type that describeFeature
     * produces.
     */
    @B9.o_2("map-service/features/update-feature-properties")
    Object updateFeatureProperties(
            @B9.a_2 UpdateFeaturePropertiesRequest updateFeaturePropertiesRequest,
            Continuation<? super FeatureDescription> continuation
    );

    /**
     * Read counterpart of setCollectionSchema; both resolve to CollectionDescription.
     */
    @B9.o_2("map-service/features/describe-collection")
    Object describeCollection(
            @B9.a_2 DescribeCollectionRequest describeCollectionRequest,
            Continuation<? super CollectionDescription> continuation
    );

    /**
     * Mirrors addAttachments in path and result type, differing only in its request type.
     */
    @B9.o_2("map-service/features/remove-attachments")
    Object removeAttachments(
            @B9.a_2 RemoveFeatureAttachmentsRequest removeFeatureAttachmentsRequest,
            Continuation<? super FeatureDescription> continuation
    );
}
