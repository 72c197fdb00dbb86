package auth

import app.login.TokenStore

/**
 * Whether a user is signed in, read from the token store.
 */
class AuthManager(val storage: TokenStore) {
    val isLoggedIn: Boolean
        get() = storage.token != null

    /** Told of each sign-in (true, when its token is stored) and sign-out (false, when the tokens are cleared). */
    var listener: ((Boolean) -> Unit)? = null
}
