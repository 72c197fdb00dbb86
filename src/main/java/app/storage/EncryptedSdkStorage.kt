package app.storage

import app.login.EncryptedTokenStore
import app.login.TokenStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/** The SDK's encrypted storage: the encrypted token store, on the Android context of the Koin scope. */
class EncryptedSdkStorage(scope: Scope) : TokenStore by EncryptedTokenStore(scope.androidContext())
