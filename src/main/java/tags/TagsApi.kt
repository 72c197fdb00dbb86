/*
 * Declares the Retrofit tag endpoints: a search filtered by project and target, a delete by id,
 * and a create that sends a request body.
 */
package tags

import com.fendefen.sdk.tags.model.CreateTagRequest
import com.fendefen.sdk.tags.model.CreateTagResponse
import com.fendefen.sdk.tags.model.SearchTagsResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Suspend endpoints, each resolving to the typed response.
 */
interface TagsApi {
    @GET("uisrv/tags")
    suspend fun searchTags(
        @Query("project_id") projectId: String?,
        @Query("target_type") targetType: String?,
        @Query("target_id") targetId: String?
    ): SearchTagsResponse
    /**
     * The tag id fills the {tag_id} path segment.
     */
    @DELETE("uisrv/tags/{tag_id}")
    suspend fun deleteTag(
        @Path("tag_id") tagId: String
    )
    /**
     * The request object goes out as the body and comes back as CreateTagResponse.
     */
    @POST("uisrv/tags")
    suspend fun createTag(
        @Body request: CreateTagRequest
    ): CreateTagResponse
}
