package app.di

import account.AccountManager
import app.network.ApiClient
import api.CredentialsProvider
import flight.FlightService
import org.koin.dsl.module

val ApiServiceDefinition = module {
    // Any request for CredentialsProvider gets whatever AccountManager resolves to.
    single<CredentialsProvider> { get<AccountManager>() }
    single { FlightService(get<ApiClient>().flights) }
}
