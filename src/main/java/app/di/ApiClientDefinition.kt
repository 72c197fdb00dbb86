package app.di

import account.ServerPreferences
import app.network.ApiClient
import api.ApiConfig
import api.CredentialsProvider
import org.koin.dsl.module
import repository.MissionRepository

val ApiClientDefinition = module {

    single {
        // serverUrl() is read only once, when this singleton is first built.
        ApiClient(
            ApiConfig(mapOf("User-Agent" to "acme-infield-android/1.7.0"), get<ServerPreferences>().serverUrl()),
            get<CredentialsProvider>(),
        )
    }
    // Shares the single ApiClient's missions client.
    single { MissionRepository(get<ApiClient>().missions) }
}
