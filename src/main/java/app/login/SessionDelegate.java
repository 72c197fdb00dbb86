package app.login;

import android.content.Context;
import android.net.Uri;

import annotation2.DismissOrCreateAction;

import app.coroutines.CoroutineScope;
import app.factory.LazyFactory;
import app.lazy.LazyValue;
import app.mission.selection.DependencyProvider;
import app.network.SdkServices;

/**
 * Every SessionProvider call is forwarded unchanged to the wrapped delegate.
 */
public final class SessionDelegate implements SessionProvider {

  public final SessionProvider delegate;

  public final LazyValue getClockSource;

  public final LazyValue getConfigSource;

  public final LazyValue getStoreSource;

  /**
   * Each lazy value gets an initializer holding this instance; the getters below never read them.
   */
  public SessionDelegate(SessionProvider delegate) {
    this.delegate = delegate;
    getClockSource = LazyFactory.create(new DismissOrCreateAction(1, this));
    getConfigSource = LazyFactory.create(new SessionLazyInit(0, this));
    getStoreSource = LazyFactory.create(new DependencyProvider(1, this));
  }

  /**
   * A null delegate is not rejected here; it fails on the first call.
   */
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
