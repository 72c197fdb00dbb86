/*
 * Supplies what a login session needs: a Uri, SdkServices, a coroutine scope, a token repository,
 * an Android context and an AuthState.
 */
package app.login;

import android.content.Context;
import android.net.Uri;

import kotlinx.coroutines.CoroutineScope;
import app.network.SdkServices;

public interface SessionProvider {
  Uri getUri();

  SdkServices getTimeSource();

  CoroutineScope getConfig();

  SessionTokenRepository getStore();

  Context getContext();

  AuthState getAuth();
}
