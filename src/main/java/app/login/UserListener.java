package app.login;

import com.fendefen.sdk.users.model.User;

/** Receives a user. */
public interface UserListener {

  /**
   * Receives the user; this interface imposes no null check.
   */
  void setUser(User user);
}
