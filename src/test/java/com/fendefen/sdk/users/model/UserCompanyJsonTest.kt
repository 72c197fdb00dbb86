package com.fendefen.sdk.users.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class UserCompanyJsonTest {
    private val adapter = appMoshi.adapter(UserCompany::class.java)

    @Test fun readsSkipsUnknownKeysAndWritesBack() {
        val company = adapter.fromJson("""{"id":"c1","name":null,"extra":[1]}""")!!
        assertEquals(UserCompany("c1", null), company)
        assertEquals("""{"id":"c1","name":null}""", adapter.serializeNulls().toJson(company))
    }

    @Test(expected = JsonDataException::class)
    fun missingIdIsRefused() {
        adapter.fromJson("""{"name":"Acme"}""")
    }
}
