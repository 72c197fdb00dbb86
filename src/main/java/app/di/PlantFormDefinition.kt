package app.di

import account.AccountManager
import account.AccountPreferences
import app.network.ApiClient
import clock.Clock
import form.PlantFormPresenter
import location.LocationService
import org.koin.dsl.module
import plant.PlantRepository
import shared.Globals
import user.UserSession

val PlantFormDefinition = module {
    // Factory: every request builds a new presenter.
    factory {
        PlantFormPresenter(
            get<LocationService>(),
            Globals.locationComponent!!.locationState,
            get<AccountManager>(),
            get<AccountPreferences>(),
            get<UserSession>(),
            get<Clock>(),
        )
    }
    single {
        PlantRepository(get<ApiClient>().plants)
    }
}
