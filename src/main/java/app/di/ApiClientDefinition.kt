/*
 * Builds the shared SDK services from the server URL and the ApiClient binding, then exposes a
 * mission repository over the SDK missions API.
 */
package app.di

import account.ServerPreferences
import app.missions.MissionRepository
import app.network.ApiClient
import app.network.FendefenSdkConfig
import app.network.SdkServices
import org.koin.dsl.module

val ApiClientDefinition = module {

    single {
        // The base URL is read from the server preferences once, when this singleton is first
        // built.
        SdkServices(
            FendefenSdkConfig(httpHeaders = mapOf("User-Agent" to "acme-infield-android/1.7.0"), baseUrl = get<ServerPreferences>().serverUrl()),
            get<ApiClient>(),
        )
    }
    single { MissionRepository(get<SdkServices>().missions) }
}
