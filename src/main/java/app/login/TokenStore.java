package app.login;

/** Stores the access and refresh tokens together with their expiry. */
public interface TokenStore {

  public abstract String getToken();

  public abstract String getRefreshToken();

  /**
   * Replaces access token, refresh token and expiry in one call.
   */
  public abstract void store(String accessToken, String refreshToken, long expiry);

  public void clear();

  public long getExpiry();
}
