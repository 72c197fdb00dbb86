package com.fendefen.sdk.projects.model

import app.network.appMoshi
import com.fendefen.sdk.entitysources.model.EntitySource
import com.fendefen.sdk.filter.FilterEqual
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProjectJsonTest {
    private val moshi = appMoshi

    @Test fun readsAProjectAndDefaultsSearchFields() {
        val project = moshi.adapter(Project::class.java).fromJson("""{"_id":"p1","name":"Dam","company":"c1","tags":[]}""")!!
        assertEquals(Project("p1", "Dam", "c1", null), project)
        val search = moshi.adapter(SearchProjectsRequest::class.java)
        val request = search.fromJson("""{"filter":{"company":{"${'$'}eq":"c1"}},"limit":20,"page":1}""")!!
        assertEquals(FilterEqual("c1"), request.filter.companyId)
        assertArrayEquals(arrayOf("_id", "name", "company", "map"), request.fields!!.include)
        assertNull(search.fromJson("""{"filter":{},"limit":20,"page":1,"fields":null}""")!!.fields)
        assertEquals(EntitySource("e1", "p1"), moshi.adapter(EntitySource::class.java).fromJson("""{"_id":"e1","project":"p1"}"""))
    }

    @Test(expected = JsonDataException::class)
    fun missingCompanyIsRefused() {
        moshi.adapter(Project::class.java).fromJson("""{"_id":"p1","name":"Dam"}""")
    }
}
