package com.fendefen.login.internal.legacy

import android.app.Application
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import app.network.FendefenSdkConfig
import app.network.SdkServices
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginLegacyUseCaseTest {
    @Test fun refusedPasswordAndBlockedAccountGiveTheirOwnFailures() {
        AndroidKeyStoreStandIn.install()
        val server = AppServer()
        val url = server.start()
        val repo = SessionTokenRepository(EncryptedTokenStore(RuntimeEnvironment.getApplication()), UserListener { })
        val useCase = LoginLegacyUseCase(SdkServices(FendefenSdkConfig(baseUrl = url, httpHeaders = emptyMap()), repo).authApi)
        runBlocking {
            assertEquals(LoginLegacyUseCase.LogUserResult.Failure.UnknownUserOrInvalidPass, useCase.logUser("ana@example.test", "wrong"))
            assertEquals(LoginLegacyUseCase.LogUserResult.Failure.AccountBlocked, useCase.logUser("bob@example.test", "field-pass-2"))
        }
        server.stop()
    }
}
