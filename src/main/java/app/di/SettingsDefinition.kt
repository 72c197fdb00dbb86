/*
 * Exposes the SDK settings API as its own singleton so it can be injected directly.
 */
package app.di

import app.network.SdkServices
import org.koin.dsl.module

val SettingsDefinition = module {
    single { get<SdkServices>().settings }
}
