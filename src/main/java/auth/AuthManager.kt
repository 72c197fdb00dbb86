package auth

import app.login.TokenStore

/**
 * Whether a user is signed in, read from the token store.
 */
class AuthManager(val storage: TokenStore) {
    val isLoggedIn: Boolean
        get() = storage.token != null

    var listener: ((Boolean) -> Unit)? = null
}
