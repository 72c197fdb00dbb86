package com.fendefen.sdk.config.model

import app.network.appMoshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigurationJsonTest {
    /** A server whose configuration leaves out "ssoEnabled" offers no SSO (the login screen then tells it as out of reach). */
    @Test fun aConfigurationWithoutSsoEnabledHasNoSso() {
        val configuration = appMoshi.adapter(Configuration::class.java).fromJson("""{"ssoURL":"https://sso.example.com","currentDomain":"acme","version":"3"}""")!!
        assertEquals(Configuration(false, "https://sso.example.com", "acme"), configuration)
    }
}
