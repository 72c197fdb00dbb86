package paging

import app.network.runRequest
import com.fendefen.sdk.common.PaginatedResponse

/** One search that the paging reads page by page: [search] gives the PaginatedResponse of a page. */
interface PagedSearch {
    suspend fun search(page: Int, limit: Int): Any?
}

/** Every result of [executor]'s search, from page [page] on. */
@Suppress("UNCHECKED_CAST")
suspend fun fetchAllPages(page: Int = 0, executor: PagedSearch): List<Any?> =
    runRequest { next, limit -> executor.search(page + next, limit) as PaginatedResponse<Any?> }
