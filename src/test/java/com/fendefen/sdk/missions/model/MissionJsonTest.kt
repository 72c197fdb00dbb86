package com.fendefen.sdk.missions.model

import app.network.appMoshi
import com.fendefen.sdk.common.adapters.BoundingBoxJsonAdapter
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.fendefen.sdk.filter.FilterEqual
import com.mapbox.geojson.Point
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class MissionJsonTest {
    private val moshi = appMoshi

    @Test fun readsAMissionAndWritesMissionRequests() {
        val mission = moshi.adapter(Mission::class.java).fromJson("""{"_id":"m1","name":"Survey","survey_date":
            "2024-03-01T08:00:00Z","geometry":null,"real_bbox":null,"flights":["f1","f2"],"status":"done"}""")!!
        assertEquals("f1", mission.flightId)
        assertEquals(1709280000000L, mission.surveyDate.time)
        val create = moshi.adapter(CreateMissionRequest::class.java).fromJson("""{"project_id":"p","geometry":
            {"type":"Point","coordinates":[1.0,2.0]},"area":0.0,"survey_date":"2024-03-01","mission_name":"M","number_of_photos":0}""")!!
        assertEquals("", create.name)
        assertEquals(Point.fromLngLat(1.0, 2.0), create.geometry)
        assertEquals("""{"filter":{"project":{"${'$'}eq":"p"}},"limit":8,"page":1}""", moshi.adapter(SearchMissionsRequest::class.java)
            .toJson(SearchMissionsRequest(FilterMissions(FilterEqual("p")), 8, 1)))
    }

    @Test(expected = JsonDataException::class)
    fun missingSurveyDateIsRefused() {
        moshi.adapter(Mission::class.java).fromJson("""{"_id":"m1","name":null}""")
    }
}
