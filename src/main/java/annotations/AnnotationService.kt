/*
 * Declares the server's annotation endpoints for Retrofit, each a POST under uisrv/ taking one
 * request object as its body. Search answers with one paginated page. Create and every per-field
 * change answer with an Annotation, while delete answers with nothing. AnnotationApi is a name for
 * a separate wrapper type.
 */
package annotations

import com.fendefen.sdk.annotations.model.AddAnnotationAttachmentsRequest
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.CreateAnnotationRequest
import com.fendefen.sdk.annotations.model.DeleteAnnotationRequest
import com.fendefen.sdk.annotations.model.DescribeAnnotationRequest
import com.fendefen.sdk.annotations.model.RemoveAnnotationAttachmentsRequest
import com.fendefen.sdk.annotations.model.RenameAnnotationRequest
import com.fendefen.sdk.annotations.model.SearchAnnotationsRequest
import com.fendefen.sdk.annotations.model.SetAnnotationDescriptionRequest
import com.fendefen.sdk.annotations.model.SetAnnotationGeometryRequest
import com.fendefen.sdk.annotations.model.SetAnnotationIconRequest
import com.fendefen.sdk.annotations.model.SetAnnotationPropertiesRequest
import com.fendefen.sdk.common.PaginatedResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * As suspend functions, Retrofit runs each call and resumes with the parsed body, throwing when
 * the call fails.
 */
interface AnnotationService {
    /**
     * One call returns one PaginatedResponse page of annotations.
     */
    @POST("uisrv/search-annotations")
    suspend fun searchAnnotations(@Body request: SearchAnnotationsRequest): PaginatedResponse<Annotation>

    @POST("uisrv/describe-annotation")
    suspend fun describeAnnotation(@Body request: DescribeAnnotationRequest): Annotation

    @POST("uisrv/create-annotation")
    suspend fun createAnnotation(@Body request: CreateAnnotationRequest): Annotation

    /**
     * No return type: only completion or an exception tells the caller how the call went.
     */
    @POST("uisrv/delete-annotation")
    suspend fun deleteAnnotation(@Body request: DeleteAnnotationRequest)

    /**
     * Name, description, icon, properties and geometry each change through their own endpoint, one
     * field per call.
     */
    @POST("uisrv/rename-annotation")
    suspend fun renameAnnotation(@Body request: RenameAnnotationRequest): Annotation

    @POST("uisrv/set-annotation-description")
    suspend fun setAnnotationDescription(@Body request: SetAnnotationDescriptionRequest): Annotation

    @POST("uisrv/set-annotation-icon")
    suspend fun setAnnotationIcon(@Body request: SetAnnotationIconRequest): Annotation

    @POST("uisrv/set-annotation-properties")
    suspend fun setAnnotationProperties(@Body request: SetAnnotationPropertiesRequest): Annotation

    @POST("uisrv/set-annotation-geometry")
    suspend fun setAnnotationGeometry(@Body request: SetAnnotationGeometryRequest): Annotation

    /**
     * Attachments are added and removed by separate calls, each answering with an Annotation.
     */
    @POST("uisrv/add-annotation-attachments")
    suspend fun addAnnotationAttachments(@Body request: AddAnnotationAttachmentsRequest): Annotation

    @POST("uisrv/remove-annotation-attachments")
    suspend fun removeAnnotationAttachments(@Body request: RemoveAnnotationAttachmentsRequest): Annotation
}

/**
 * AnnotationApi names wrappers.AnnotationApi, not this interface.
 */
typealias AnnotationApi = wrappers.AnnotationApi
