package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import projects.data.ProjectRepository
import server.AppServer
import server.signedInSdk

/** The session's token renewal with the app's SdkServices against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkServicesTest {
    private val server = AppServer()

    @After fun tearDown() = server.stop()

    @Test fun moreCallsInFlightThanOkHttpRunsForOneHostShareOneRenewalAndAreAllAnswered() = runBlocking {
        val sdk = signedInSdk(server.start())
        // The server no longer takes the token; OkHttp runs at most 5 calls to one host at a time.
        server.now = { System.currentTimeMillis() + 2 * 3600_000L }
        val answers = withTimeout(30_000) {
            (1..8).map { async(Dispatchers.IO) { ProjectRepository(sdk.projectApi).fetchProjects("c-north").size } }.awaitAll()
        }
        assertEquals(List(8) { 2 }, answers)
        assertEquals(1, server.requested.count { it == "auth/refresh-token" })
    }
}
