/*
 * Registers app-wide singletons for the parameter store, built on the Android context, and the
 * user session.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import param.ParameterStore
import user.UserSession

val ImportDefinition = module {
    single { ParameterStore(androidContext()) }
    single { UserSession() }
}
