package auth.sso

/** The SSO session's id token and end-session endpoint, kept for the SSO logout. */
interface SsoAuthStateStorage {
    fun getIdToken(): String?
    fun getEndSessionEndpoint(): String?
    fun setIdToken(idToken: String?)
    fun setEndSessionEndpoint(endSessionEndpoint: String?)
    fun clear()
}
