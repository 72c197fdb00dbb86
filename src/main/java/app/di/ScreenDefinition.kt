/*
 * Registers the component ViewModel, which takes three caller-supplied parameters, and the
 * database singleton.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import app.analytics.AnalyticsTracker
import app.network.SdkServices
import api.NetworkMonitor
import component.ComponentFragment
import component.ComponentViewModel
import flight.FlightService
import mavlink.MavlinkServer
import offline.OfflineMissions
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import storage.Database
import user.UserRepository
import user.UserSession

val ScreenDefinition = module {
    // Koin matches these three parameters by the order the caller passes them. Because
    // flightTaskId and componentUid are both Strings, swapping them still compiles and fails
    // silently.
    viewModel { (flightTaskId: String, componentUid: String, componentPickMode: ComponentFragment.PickMode) ->
        ComponentViewModel(
            get<SavedStateHandle>(),
            get<UserSession>(),
            flightTaskId,
            componentUid,
            componentPickMode,
            get<UserRepository>(),
            get<FlightService>(),
            get<OfflineMissions>(),
            get<MavlinkServer>(),
            get<NetworkMonitor>(),
            get<SdkServices>().missions,
            get<AnalyticsTracker>(),
        )
    }
    // The instance comes from Database.getInstance with the Android context and is held as a Koin
    // singleton.
    single { Database.getInstance(androidContext()) }
}
