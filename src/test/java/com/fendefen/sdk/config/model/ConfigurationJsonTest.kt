package com.fendefen.sdk.config.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigurationJsonTest {
    private val adapter = appMoshi.adapter(Configuration::class.java)

    @Test fun readsTheServerConfiguration() {
        val configuration = adapter.fromJson("""{"ssoURL":"https://sso.example.com","currentDomain":"acme","version":"3"}""")!!
        assertEquals(Configuration(false, "https://sso.example.com", "acme"), configuration)
        assertEquals("""{"ssoEnabled":false,"ssoURL":"https://sso.example.com","currentDomain":"acme"}""", adapter.toJson(configuration))
    }

    @Test(expected = JsonDataException::class)
    fun missingDomainIsRefused() {
        adapter.fromJson("""{"ssoEnabled":true,"ssoURL":null}""")
    }
}
