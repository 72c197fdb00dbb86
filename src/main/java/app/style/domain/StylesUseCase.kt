/*
 * Gathers style lists from five sources at once and bundles them into one AllStyles result.
 * getAllStyles starts one async fetch per source inside a coroutine scope. Each fetch is wrapped
 * so that a failure gives an empty list, then all of them are awaited. The user source first
 * resolves the current user's id, which is cached in a field kept across calls.
 */
package app.style.domain

import app.data.StyleRepository
import com.fendefen.sdk.styles.model.Style
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import user.UserRepository
import java.util.concurrent.atomic.AtomicReference

class StylesUseCase(
    private val styleRepository: StyleRepository,
    private val companyApi: CompanyApi,
    private val userApi: UserRepository,
    private val projectId: String,
    private val projectCompanyId: String
) {
    /**
     * Stays null until a lookup succeeds; if describeUser throws, nothing is stored and the next
     * call asks again.
     */
    private val currentUserId = AtomicReference<String>()

    suspend fun getAllStyles(): AllStyles = coroutineScope {
        val userDeferred = async {
            safeFetchList {
                styleRepository.userStylesFetcher.getStyles(fetchCurrentUserId())
            }
        }
        val projectDeferred = async {
            safeFetchList { styleRepository.projectStylesFetcher.getStyles(projectId) }
        }
        val companyDeferred = async {
            safeFetchList { styleRepository.companyStylesFetcher.getStyles(projectCompanyId) }
        }
        // The domain slot holds the root company's styles, not the styles of the project's own
        // company.
        val domainDeferred = async {
            safeFetchList { fetchCompanyStyles() }
        }
        val systemDeferred = async {
            safeFetchList { styleRepository.getSystemStyles() }
        }

        // safeFetchList catches ordinary exceptions inside each async, so one failing source
        // cannot cancel the scope and abort the others.
        AllStyles(
            user = userDeferred.await(),
            project = projectDeferred.await(),
            company = companyDeferred.await(),
            domain = domainDeferred.await(),
            system = systemDeferred.await()
        )
    }

    // Any failure while fetching yields an empty list instead of an error; cancellation is passed on.
    private suspend fun <T> safeFetchList(block: suspend () -> List<T>): List<T> {
        return try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            emptyList()
        }
    }

    // Styles of the root company of the project's company, if there is one.
    private suspend fun fetchCompanyStyles(): List<Style> {
        val company = companyApi.getCompany(projectCompanyId)
        // When the company has no root, no second request is made.
        val rootId = company.rootCompanyId ?: return emptyList()
        return styleRepository.companyStylesFetcher.getStyles(rootId)
    }

    // The current user's id is looked up once and then cached.
    private suspend fun fetchCurrentUserId(): String =
        currentUserId.get() ?: userApi.usersClient.describeUser().id.also { currentUserId.set(it) }
}
