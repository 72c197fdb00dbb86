/*
 * Declares the Retrofit POST endpoints that search and describe projects; ProjectApi holds the
 * service for ProjectRepository's paged search.
 */
package projects

import com.fendefen.sdk.common.PaginatedResponse
import com.fendefen.sdk.projects.model.DescribeProjectRequest
import com.fendefen.sdk.projects.model.Project
import com.fendefen.sdk.projects.model.SearchProjectsRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface ProjectService {
    /**
     * Returns one page; ProjectRepository pages through it with runRequest.
     */
    @POST("uisrv/search-projects")
    suspend fun searchProjects(@Body request: SearchProjectsRequest): PaginatedResponse<Project>

    @POST("uisrv/describe-project")
    suspend fun describeProject(@Body request: DescribeProjectRequest): Project
}

class ProjectApi(val projects: ProjectService)
