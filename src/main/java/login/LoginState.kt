package login

import com.fendefen.sdk.auth.model.IdentityProvider

/** What the login screen shows; each presenter renders the part it owns. */
sealed interface LoginState {
    /** The server configuration is being fetched. */
    object Fetching : LoginState

    /** The configuration could not be had: the retry view. */
    enum class FetchError : LoginState { NetworkError, UnknownError, Unreachable }

    /** The server offers no SSO: email and password only. */
    object Ready : LoginState

    /** The email step, with why the last attempt failed (null: no error). */
    data class EmailForm(val error: FetchFailure?) : LoginState

    /** The login parameters of the entered email are being described. */
    object EmailLoading : LoginState

    /** A step that takes the back press; a step that is not cancellable returns to the email step. */
    interface Active : LoginState {
        val cancellable: Boolean
    }

    /** The ways the entered email may sign in: its identity providers and, if localEnabled, a password. */
    data class Form(
        val providers: List<IdentityProvider>,
        val localEnabled: Boolean,
        val loading: Boolean,
        val email: String,
        val errorReason: LoginErrorReason?
    ) : Active {
        override val cancellable get() = loading
    }

    /** The password login is in progress. */
    object Loading : LoginState

    /** The password login was refused. */
    enum class Error : LoginState {
        AccountBlocked, AccountLocked, AccountTooOldPass, UnknownUserOrInvalidPass, UnexpectedError, Unspecified
    }
}

enum class LoginErrorReason { UNKNOWN, NO_INTERNET, CONFIGURATION_DISCOVERY }

enum class FetchFailure { SSO_ONLY_BUT_NO_IDP, SERVER_ERROR, NO_INTERNET }
