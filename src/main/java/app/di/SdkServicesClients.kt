package app.di

import analyses.AnalysisService
import app.network.SdkServices
import devices.DeviceService
import flights.FlightService
import plants.PlantService
import settings.SettingsService

/**
 * The clients of the services holder that only the app/di modules of subsystems the tree doesn't
 * hold read: each is a service of the holder's server, on its client and Moshi.
 */
private inline fun <reified S> SdkServices.client(): S = createRetrofit(httpClient, moshi).create(S::class.java)

internal val SdkServices.flights: FlightService get() = client()
internal val SdkServices.plants: PlantService get() = client()
internal val SdkServices.devices: DeviceService get() = client()
internal val SdkServices.analyses: AnalysisService get() = client()
internal val SdkServices.settings: SettingsService get() = client()
