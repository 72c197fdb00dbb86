package projects.data

import app.network.runRequest
import com.fendefen.sdk.filter.FilterEqual
import com.fendefen.sdk.projects.model.FilterProjects
import com.fendefen.sdk.projects.model.Project
import com.fendefen.sdk.projects.model.SearchProjectsRequest
import projects.ProjectApi

class ProjectRepository(private val projectApi: ProjectApi) {
    /** The projects of the company, or all the user's projects for a null company. */
    suspend fun fetchProjects(companyId: String?): List<Project> {
        val filter = FilterProjects(id = null, companyId = companyId?.let { FilterEqual(it) })
        return runRequest { page, limit -> projectApi.projects.searchProjects(SearchProjectsRequest(filter, limit = limit, page = page)) }
    }
}
