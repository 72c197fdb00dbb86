package app.login

/** Stores the access and refresh tokens together with their expiry. */
interface TokenStore {

  val token: String?

  val refreshToken: String?

  /**
   * Replaces access token, refresh token and expiry in one call.
   */
  fun store(accessToken: String, refreshToken: String, expiry: Long)

  fun clear()

  val expiry: Long
}
