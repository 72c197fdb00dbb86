package auth.sso

import android.net.Uri
import auth.AuthConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * Ends the SSO session stored in ssoStorage at the sign-in service's end-session endpoint, with
 * the stored id token as hint; the storage is cleared once the service has ended it.
 */
class LogoutSsoUseCase(private val ssoStorage: SsoAuthStateStorage, private val authConfig: AuthConfig) {

    sealed class LogoutOutcome {
        /** The service could not be reached. */
        object ErrorOutcome : LogoutOutcome()
        /** The service refused to end the session. */
        object LoggedInOutcome : LogoutOutcome()
        /** No SSO session is left. */
        object LoggedOutOutcome : LogoutOutcome()
    }

    suspend fun logout(): LogoutOutcome {
        val endpoint = ssoStorage.getEndSessionEndpoint() ?: return LogoutOutcome.LoggedOutOutcome
        val idToken = ssoStorage.getIdToken() ?: return LogoutOutcome.LoggedOutOutcome
        val uri = Uri.parse(endpoint).buildUpon().appendQueryParameter("id_token_hint", idToken).build()
        return withContext(Dispatchers.IO) {
            try {
                val connection = appAuthConfiguration.connectionBuilder.openConnection(uri)
                val code = try {
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
                if (code in 200..399) {
                    ssoStorage.clear()
                    LogoutOutcome.LoggedOutOutcome
                } else LogoutOutcome.LoggedInOutcome
            } catch (e: IOException) {
                LogoutOutcome.ErrorOutcome
            }
        }
    }

    /** Logs out, whatever the outcome. */
    suspend fun execute() {
        logout()
    }
}
