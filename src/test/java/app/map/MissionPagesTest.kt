/*
 * Checks that a project with more than a thousand missions opens its map on the one with the
 * latest survey date. The fake server gets 1001 missions, and the app starts and opens the pit
 * map. The map's view model must then settle on the last-listed mission and show its name as the
 * title's subtitle.
 */
package app.map

import keystore.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AppServer
import server.closeApp
import server.idleUntil
import server.map
import server.openPitMap
import server.startApp

@RunWith(RobolectricTestRunner::class)
class MissionPagesTest {
    private val server = AppServer()

    @After fun tearDown() = server.closeApp()

    @Test fun aProjectOfMoreThanAThousandMissionsOpensOnItsLatest() {
        AndroidKeyStoreStandIn.install()
        // A thousand daily surveys of 2025, then the latest one, listed last by the server.
        for (day in 0 until 1000) server.list("missions").add(mutableMapOf("_id" to "mi-day-$day", "name" to "Day $day", "project" to "p-pit",
            "survey_date" to java.time.Instant.parse("2023-01-01T08:00:00Z").plusSeconds(86_400L * day).toString(), "flights" to emptyList<String>()))
        // This 1001st entry comes after all 1000 daily ones in the list, and its survey date is
        // later than any of theirs.
        server.list("missions").add(mutableMapOf("_id" to "mi-latest", "name" to "Pit December", "project" to "p-pit",
            "survey_date" to "2026-12-01T08:00:00Z", "flights" to emptyList<String>()))
        val activity = server.startApp()
        openPitMap()
        // Waits for a mission to be set, so the asserts don't read it too early.
        idleUntil { activity.map?.viewModel?.mission != null }
        assertEquals("mi-latest", activity.map!!.viewModel.missionId)
        assertEquals("Pit December", activity.map!!.viewModel.titleState.value!!.subtitle)
    }
}
