/*
 * Fetches the server configuration and turns it into the next login state on the view model; any
 * exception becomes a fetch error state instead.
 */
package login

import network.NetworkException

internal suspend fun LoginViewModel.fetchServerConfiguration() {
    try {
        val dataset = services.datasetClient
        val configuration = dataset.api.getConfiguration()

        // SSO disabled yields Unreachable without storing the configuration; SSO enabled stores
        // it, then shows the email form if an SSO URL exists, otherwise Ready.
        val nextState = when {
            configuration.ssoEnabled -> {
                this.configuration = configuration
                if (configuration.ssoUrl != null) {
                    LoginState.EmailForm(null)
                } else {
                    LoginState.Ready
                }
            }
            else -> LoginState.FetchError.Unreachable
        }

        state.value = nextState
    } catch (e: Exception) {
        state.value = when (e) {
            is NetworkException -> LoginState.FetchError.NetworkError
            else -> LoginState.FetchError.UnknownError
        }
    }
}
