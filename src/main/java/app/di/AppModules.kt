package app.di

import android.content.Context
import android.content.SharedPreferences
import app.login.EncryptedTokenStore
import app.login.TokenStore
import com.fendefen.infield.AppApplication
import navigation.EventDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module
import terms.TermsPreferences
import tokens.TokenRefresher
import auth.AuthManager

/**
 * What the start needs; the other modules of the tree join the list as their classes come in.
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
}

object AppModules {
    val modules = listOf(StartDefinition)
}

/**
 * Koin start-up: declares the Android context, then loads the app modules.
 */
fun KoinApplication.appDependency(app: AppApplication) {
    androidContext(app)
    modules(AppModules.modules)
}
