package paging

import app.network.runRequest
import com.fendefen.sdk.common.PaginatedResponse

/** One search that the paging reads page by page. */
interface PagedSearch<T> {
    suspend fun search(page: Int, limit: Int): PaginatedResponse<T>
}

/** Every result of [executor]'s search, from page [page] on. */
suspend fun <T> fetchAllPages(page: Int = 0, executor: PagedSearch<T>): List<T> =
    runRequest { next, limit -> executor.search(page + next, limit) }
