/*
 * Supplies styles per user, project and company through three StylesFetcher instances, each
 * wrapping a retry around a filtered stylesClient query and keeping its own per-id cache; system
 * styles are cached separately in one atomic slot.
 */
package app.data

import styles.StylesClient
import app.util.retry
import com.fendefen.sdk.filter.FilterEqual
import com.fendefen.sdk.styles.model.FilterStyles
import com.fendefen.sdk.styles.model.Style
import java.util.concurrent.atomic.AtomicReference

class StyleRepository(private val stylesClient: StylesClient) {
    val userStylesFetcher = StylesFetcher(
        { user ->
            retry(count = 1) {
                stylesClient.getStyles(FilterStyles(user = FilterEqual(user)))
            }
        }
    )

    val projectStylesFetcher = StylesFetcher(
        { project ->
            retry(count = 1) {
                stylesClient.getStyles(FilterStyles(project = FilterEqual(project)))
            }
        }
    )

    val companyStylesFetcher = StylesFetcher(
        { company ->
            retry(count = 1) {
                stylesClient.getStyles(FilterStyles(company = FilterEqual(company)))
            }
        }
    )

    private val systemStylesCache = AtomicReference<List<Style>>(null)

    suspend fun getSystemStyles(): List<Style> {
        // A null slot means not yet fetched; a failed fetch leaves it null, and an empty list
        // still counts as cached.
        return systemStylesCache.get() ?: kotlin.run {
            val result = stylesClient.fetchSystemStyles(Any())
            systemStylesCache.set(result)
            result
        }
    }
}
