/*
 * Wraps another SessionProvider and forwards each of its getters unchanged to that delegate. It
 * also holds three lazily built values: a LogoutSsoUseCase, an SsoAuthStateStorage, and an
 * AuthDependencies built from the use case plus the delegate's store, scope and SdkServices.
 * Nothing is created until a field's getValue is first called.
 */
package app.login;

import android.content.Context;
import android.net.Uri;

import app.mission.selection.DependencyProvider;
import app.network.SdkServices;
import auth.sso.LogoutSsoUseCase;
import auth.sso.SsoAuthStateStorage;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;

public final class SessionDelegate implements SessionProvider {

  /** The one session holder of the app, set at start. */
  public static SessionDelegate instance;

  public final SessionProvider delegate;

  public final Lazy<AuthDependencies> logoutSource;

  public final Lazy<LogoutSsoUseCase> configSource;

  public final Lazy<SsoAuthStateStorage> storeSource;

  public SessionDelegate(SessionProvider delegate) {
    this.delegate = delegate;
    configSource = LazyKt.lazy(() -> (LogoutSsoUseCase) new DeferredAction(0, this).invoke());
    // This lambda reads configSource and the delegate's getters only when logoutSource is first
    // read, so that first read also builds configSource.
    logoutSource = LazyKt.lazy(() -> new AuthDependencies(configSource.getValue(), getStore(), getConfig(), getTimeSource()));
    storeSource = LazyKt.lazy(() -> (SsoAuthStateStorage) new DependencyProvider(1, this).invoke());
  }

  @Override
  public final Uri getUri() {
    return delegate.getUri();
  }

  @Override
  public final SdkServices getTimeSource() {
    return delegate.getTimeSource();
  }

  @Override
  public final CoroutineScope getConfig() {
    return delegate.getConfig();
  }

  @Override
  public final SessionTokenRepository getStore() {
    return delegate.getStore();
  }

  @Override
  public final Context getContext() {
    return delegate.getContext();
  }

  @Override
  public final AuthState getAuth() {
    return delegate.getAuth();
  }
}
