/*
 * Exchanges a login and password for an authentication token through AuthConfig's api using the
 * password grant, and reports the outcome as a LogUserResult. An HttpErrorException has its error
 * body parsed into LoginApiError, and the message picks the failure kind. A missing or unreadable
 * body gives Unspecified, and any other exception gives UnexpectedError, so logUser returns
 * instead of throwing on these failures.
 */
package com.fendefen.login.internal.legacy

import auth.AuthConfig
import com.fendefen.sdk.auth.model.AuthenticationToken
import com.fendefen.sdk.auth.model.GetTokenRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import network.HttpErrorException

internal class LoginLegacyUseCase(
    private val authClient: AuthConfig
) {
    /**
     * Either a Success holding the token or exactly one Failure kind; UnexpectedError is produced
     * only for exceptions other than HttpErrorException.
     */
    sealed class LogUserResult {
        class Success(val authenticationToken: AuthenticationToken) : LogUserResult()
        sealed class Failure : LogUserResult() {
            object AccountBlocked : Failure()
            object AccountLocked : Failure()
            object AccountTooOldPass : Failure()
            object UnknownUserOrInvalidPass : Failure()
            object UnexpectedError : Failure()
            object Unspecified : Failure()
        }
    }

    /**
     * Logs user.
     */
    suspend fun logUser(login: String, pass: String): LogUserResult {
        // The try expression's value is the result, so each branch below ends in a LogUserResult.
        return try {
            val getTokenRequest = GetTokenRequest(
                clientId = authClient.clientId,
                clientSecret = authClient.clientSecret,
                password = pass,
                grantType = "password",
                username = login
            )
            LogUserResult.Success(authenticationToken = authClient.api.getToken(getTokenRequest))
        } catch (e: HttpErrorException) {
            val body = e.errorBody
            if (body != null) {
                try {
                    // use closes the source whether parsing succeeds or throws.
                    body.source().use { source ->
                        val error = errorAdapter.fromJson(source)
                        // A null or unlisted message falls to Unspecified; for example the body
                        // {"message":"ACCOUNT_LOCKED"} yields AccountLocked.
                        when (error?.message) {
                            "ACCOUNT_BLOCKED" -> LogUserResult.Failure.AccountBlocked
                            "ACCOUNT_TOO_OLD_PASS" -> LogUserResult.Failure.AccountTooOldPass
                            "UNKNOWN_USER_OR_INVALID_PASS" -> LogUserResult.Failure.UnknownUserOrInvalidPass
                            "ACCOUNT_LOCKED" -> LogUserResult.Failure.AccountLocked
                            else -> LogUserResult.Failure.Unspecified
                        }
                    }
                } catch (t: Throwable) {
                    // Malformed JSON or any other failure while reading the body is reported as
                    // Unspecified.
                    LogUserResult.Failure.Unspecified
                }
            } else {
                LogUserResult.Failure.Unspecified
            }
        } catch (e: Exception) {
            // Reached only for exceptions that are not HttpErrorException, since that catch comes
            // first.
            LogUserResult.Failure.UnexpectedError
        }
    }

    private val errorAdapter: JsonAdapter<LoginApiError> =
        Moshi.Builder().build().adapter(LoginApiError::class.java)

    @JsonClass(generateAdapter = true)
    class LoginApiError(
        val message: String?
    )

}
