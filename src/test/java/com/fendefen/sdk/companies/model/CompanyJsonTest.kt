package com.fendefen.sdk.companies.model

import app.network.appMoshi
import com.fendefen.sdk.common.PaginatedResponse
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test

class CompanyJsonTest {
    private val adapter = appMoshi.adapter<PaginatedResponse<Company>>(
        Types.newParameterizedType(PaginatedResponse::class.java, Company::class.java))

    @Test fun readsAPageOfCompaniesAndWritesItBack() {
        val page = adapter.fromJson("""{"total":2,"results":[{"_id":"c1","name":"Acme","root_company":null},
            {"_id":"c2","name":"Acme Labs","root_company":"c1","logo":"x.svg"}],"page":1}""")!!
        assertEquals(PaginatedResponse(2, listOf(Company("c1", "Acme", null), Company("c2", "Acme Labs", "c1"))), page)
        assertEquals("""{"total":2,"results":[{"_id":"c1","name":"Acme"},{"_id":"c2","name":"Acme Labs","root_company":"c1"}]}""",
            adapter.toJson(page))
    }

    @Test(expected = JsonDataException::class)
    fun missingNameIsRefused() {
        adapter.fromJson("""{"total":1,"results":[{"_id":"c1"}]}""")
    }
}
