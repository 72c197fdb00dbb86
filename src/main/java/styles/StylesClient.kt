/*
 * Searches styles through the server: getStyles reads every page of a filtered search through
 * runRequest, and fetchSystemStyles returns the results of one response.
 */
package styles

import app.network.runRequest
import com.fendefen.sdk.common.PaginatedResponse
import com.fendefen.sdk.styles.model.FilterStyles
import com.fendefen.sdk.styles.model.SearchStylesRequest
import com.fendefen.sdk.styles.model.Style
import retrofit2.http.Body
import retrofit2.http.POST

interface StyleService {
    @POST("map-service/search-styles")
    suspend fun searchStyles(@Body request: SearchStylesRequest): PaginatedResponse<Style>

    /** The styles every domain has, owned by no user, project or company. */
    @POST("map-service/search-system-styles")
    suspend fun searchSystemStyles(@Body request: Any): PaginatedResponse<Style>
}

class StylesClient(val service: StyleService) {
    /**
     * runRequest supplies the page and limit for each call and returns the results as one list.
     */
    suspend fun getStyles(filter: FilterStyles): List<Style> = runRequest { page, limit -> service.searchStyles(SearchStylesRequest(filter, limit, page)) }

    /**
     * Only the first response is read; later pages, if the server has any, are not fetched.
     */
    suspend fun fetchSystemStyles(request: Any): List<Style> = service.searchSystemStyles(request).results
}
