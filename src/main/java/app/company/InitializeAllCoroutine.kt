/*
 * Loads the current user's companies inside viewModelScope: it sets loading, fetches the user,
 * stores their companies, and records a network or generic error if the fetch fails.
 */
package app.company

import androidx.lifecycle.viewModelScope
import app.ui.ErrorMessage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.NetworkException

internal fun CompanySelectionViewModel.initializeAll() {
    viewModelScope.launch {
        setLoading(true)
        try {
            val user = userRepository.usersClient.describeUser(null, true)
            companies.update { user.companies }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val errorType =
                if (e is NetworkException) ErrorMessage.Network else ErrorMessage.Generic
            loadingState.update { current -> current.copy(error = errorType) }
        }
        // Reached after success or after any other exception, leaving the error from the catch in
        // place.
        setLoading(false)
    }
}
