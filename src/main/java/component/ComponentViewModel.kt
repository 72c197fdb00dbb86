package component

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.missions.search.MissionSearchApi
import api.NetworkMonitor
import flight.FlightService
import mavlink.MavlinkServer
import offline.OfflineMissions
import user.UserRepository
import user.UserSession

/** The component screen's view model of app/di/ScreenDefinition. */
class ComponentViewModel(
    val savedStateHandle: SavedStateHandle,
    val userSession: UserSession,
    val flightTaskId: String,
    val componentUid: String,
    val componentPickMode: ComponentFragment.PickMode,
    val userRepository: UserRepository,
    val flightService: FlightService,
    val offlineMissions: OfflineMissions,
    val mavlinkServer: MavlinkServer,
    val networkMonitor: NetworkMonitor,
    val missions: MissionSearchApi,
    val analytics: AnalyticsTracker,
) : ViewModel()
