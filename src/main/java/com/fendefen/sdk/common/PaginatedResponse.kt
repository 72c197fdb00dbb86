/*
 * Holds one page of results of type T, with a total count.
 */
package com.fendefen.sdk.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginatedResponse<T>(val total: Int, val results: List<T>)
