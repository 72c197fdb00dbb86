package com.fendefen.sdk.missions.model

import app.network.appMoshi
import org.junit.Assert.assertEquals
import org.junit.Test

class MissionJsonTest {
    /** The map shows the flight of a mission's first flight id and picks the latest mission by its survey date. */
    @Test fun aMissionsFlightIsItsFirstAndItsSurveyDateIsAnInstant() {
        val mission = appMoshi.adapter(Mission::class.java).fromJson("""{"_id":"m1","name":"Survey","survey_date":
            "2024-03-01T08:00:00Z","geometry":null,"real_bbox":null,"flights":["f1","f2"],"status":"done"}""")!!
        assertEquals("f1", mission.flightId)
        assertEquals(1709280000000L, mission.surveyDate.time)
    }
}
