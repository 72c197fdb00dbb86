/*
 * Binds the ApiClient interface to the session token repository, and builds the flight service
 * over the SDK flights API.
 */
package app.di

import app.login.SessionTokenRepository
import app.network.ApiClient
import app.network.SdkServices
import flight.FlightService
import org.koin.dsl.module

val ApiServiceDefinition = module {
    single<ApiClient> { get<SessionTokenRepository>() }
    single { FlightService(get<SdkServices>().flights) }
}
