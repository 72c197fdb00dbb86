/*
 * Binds the unqualified SharedPreferences to a private user-session file, and registers offline
 * missions over the SDK missions API.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import app.network.SdkServices
import offline.OfflineMissions
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val SessionPreferencesDefinition = module {
    // Any get<SharedPreferences>() without a qualifier receives this file, not the server
    // preferences.
    single<SharedPreferences> {
        androidApplication().getSharedPreferences("com.delair.infield.preferences_user_session", Context.MODE_PRIVATE)
    }
    single {
        OfflineMissions(get<SdkServices>().missions)
    }
}
