/*
 * Holds one point record whose id, type and x, y, z values may each be null.
 */
package com.fendefen.infield.gcp.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GcpJson(
    val id: String?,
    val type: String?,
    val x: Double?,
    val y: Double?,
    val z: Double?
)
