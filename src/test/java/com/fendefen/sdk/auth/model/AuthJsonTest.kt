package com.fendefen.sdk.auth.model

import app.network.appMoshi
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class AuthJsonTest {
    private val moshi = appMoshi

    @Test fun tokenRequestsKeepWireNamesAndAcceptNullOptionals() {
        val get = moshi.adapter(GetTokenRequest::class.java)
        val json = """{"client_id":"c","client_secret":"s","grant_type":null,"username":"u","password":"p"}"""
        val request = get.fromJson(json)!!
        assertNull(request.grantType)
        assertEquals(json, get.serializeNulls().toJson(request))
        val exchange = moshi.adapter(ExchangeTokenRequest::class.java)
            .fromJson("""{"client_id":"c","client_secret":"s","subject_token":null,"x":1}""")!!
        assertNull(exchange.subject_token)
    }

    @Test fun loginParamsReadIdentitySource() {
        val response = moshi.adapter(DescribeLoginParamsResponse::class.java).fromJson(
            """{"idps":[{"alias":"g","display_name":"Google"}],"identity_source":"external","language":"fr"}""")!!
        assertEquals(IdentitySource.EXTERNAL, response.identitySource)
        assertEquals("Google", response.idps[0].displayName)
    }

    @Test(expected = JsonDataException::class)
    fun tokenWithoutRefreshTokenIsRefused() {
        moshi.adapter(AuthenticationToken::class.java).fromJson("""{"access_token":"a","expires_in":3600}""")
    }
}
