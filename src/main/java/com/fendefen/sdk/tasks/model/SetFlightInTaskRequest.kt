/*
 * Four-field Moshi request body whose surveyId, flightId and taskId serialize under the JSON keys
 * survey, flight and task.
 */
package com.fendefen.sdk.tasks.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SetFlightInTaskRequest(
    val available: Boolean,
    @Json(name = "survey") val surveyId: String,
    @Json(name = "flight") val flightId: String,
    @Json(name = "task") val taskId: String,
)
