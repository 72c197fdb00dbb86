package app.di

import android.content.Context
import android.content.SharedPreferences
import account.ServerPreferences
import android.net.Uri
import app.login.AuthState
import app.login.EncryptedTokenStore
import app.login.SessionDelegate
import app.login.SessionProvider
import app.login.SessionTokenRepository
import app.login.TokenStore
import app.login.SignedInUser
import app.login.UserListener
import app.network.ApiClient
import app.network.FendefenSdkConfig
import app.network.SdkServices
import auth.AuthConfig
import okhttp3.OkHttpClient
import com.fendefen.infield.AppApplication
import navigation.EventDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import terms.TermsPreferences
import tokens.TokenRefresher
import auth.AuthManager
import session.SessionManager

/**
 * What the start and the session need; the other modules of the tree join as their classes come in.
 */
val StartDefinition = module {
    // The same two preference files as SessionPreferencesDefinition and AnalyticsDefinition.
    single<SharedPreferences> {
        androidContext().getSharedPreferences("com.delair.infield.preferences_user_session", Context.MODE_PRIVATE)
    }
    single { TermsPreferences(androidContext().getSharedPreferences("fendefen.preferences_tac", Context.MODE_PRIVATE)) }
    single<TokenStore> { EncryptedTokenStore(androidContext()) }
    single { EventDispatcher() }
    single { AuthManager(get()) }
    single { TokenRefresher(androidContext()) }

    // The session: the network layer reads and renews the tokens of the encrypted store.
    single<UserListener> { SignedInUser() }
    single { SessionTokenRepository(get(), get()) }
    single<ApiClient> { get<SessionTokenRepository>() }
    single { ServerPreferences(androidContext().getSharedPreferences("com.delair.infield.preferences_server", Context.MODE_PRIVATE)) }
    // serverUrl() is read only once, when this singleton is first built (as in ApiClientDefinition).
    single {
        SdkServices(
            FendefenSdkConfig(baseUrl = get<ServerPreferences>().serverUrl(), httpHeaders = mapOf("User-Agent" to "acme-infield-android/1.7.0")),
            get(),
        )
    }
    single<AuthConfig> { get<SdkServices>().authApi }
    single<OkHttpClient> { get<SdkServices>().httpClient }
    single { SessionDelegate.instance }
    single { SessionManager(get<SessionDelegate>().logoutSource.value, get()) }
    single<SessionProvider> {
        object : SessionProvider {
            override fun getUri(): Uri = Uri.parse("com.fendefen.infield:/oauth2redirect")
            override fun getTimeSource(): SdkServices = get()
            override fun getConfig() = (androidContext() as AppApplication).scope
            override fun getStore(): SessionTokenRepository = get()
            override fun getContext(): Context = androidContext()
            override fun getAuth(): AuthState {
                val store = get<TokenStore>()
                return object : AuthState {
                    override fun getToken(): String? = store.token
                    // The same rule as the first screen: a stored token that has not expired.
                    override fun isValid() = store.token != null && store.expiry >= System.currentTimeMillis()
                    override fun setToken(token: String) = throw UnsupportedOperationException("tokens are stored through SessionTokenRepository")
                }
            }
        }
    }
}

object AppModules {
    val modules = listOf(StartDefinition, MapDefinition, AnnotationDefinition, PickerDefinition, MapLayersDefinition, CompanyDefinition)
}

/**
 * Koin start-up: declares the Android context, then loads the app modules.
 */
fun KoinApplication.appDependency(app: AppApplication) {
    androidContext(app)
    modules(AppModules.modules)
}
