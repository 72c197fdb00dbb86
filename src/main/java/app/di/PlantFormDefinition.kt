/*
 * Supplies a new plant form presenter on each request, and a single plant repository over the SDK
 * plants API.
 */
package app.di

import account.AccountPreferences
import app.login.SessionTokenRepository
import app.network.SdkServices
import clock.Clock
import form.PlantFormPresenter
import location.LocationService
import org.koin.dsl.module
import plant.PlantRepository
import shared.Globals
import user.UserSession

val PlantFormDefinition = module {
    factory {
        // Globals.locationComponent must be set before this factory runs, because if it is null
        // the !! throws when the presenter is requested.
        PlantFormPresenter(
            get<LocationService>(),
            Globals.locationComponent!!.locationState,
            get<SessionTokenRepository>(),
            get<AccountPreferences>(),
            get<UserSession>(),
            get<Clock>(),
        )
    }
    single {
        PlantRepository(get<SdkServices>().plants)
    }
}
