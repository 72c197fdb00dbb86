package com.fendefen.sdk.projects.model

import app.network.appMoshi
import com.fendefen.sdk.filter.FilterEqual
import org.junit.Assert.assertEquals
import org.junit.Test

class ProjectJsonTest {
    /** The projects search (ProjectRepository) asks the server only for the fields a Project reads; the server stand-in sends all. */
    @Test fun theProjectsSearchAsksForTheFieldsAProjectReads() {
        val request = SearchProjectsRequest(FilterProjects(id = null, companyId = FilterEqual("c1")), limit = 1000, page = 0)
        assertEquals("""{"filter":{"company":{"${'$'}eq":"c1"}},"limit":1000,"page":0,"fields":{"include":["_id","name","company","map"]}}""",
            appMoshi.adapter(SearchProjectsRequest::class.java).toJson(request))
    }
}
