package app.network

import com.fendefen.sdk.common.PaginatedResponse

/** Reads every page of a paginated search, [PAGE_SIZE] results at a time. */
suspend fun <T> runRequest(request: suspend (page: Int, limit: Int) -> PaginatedResponse<T>): List<T> {
    val results = mutableListOf<T>()
    do {
        val response = request(results.size / PAGE_SIZE, PAGE_SIZE)
        results += response.results
    } while (response.results.size == PAGE_SIZE && results.size < response.total)
    return results
}

private const val PAGE_SIZE = 100
