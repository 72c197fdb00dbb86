/*
 * Holds an auth token and its validity, and lets the token be replaced.
 */
package app.login;

public interface AuthState {

  String getToken();

  boolean isValid();

  void setToken(String token);
}
