package main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.NetworkMonitor
import app.analytics.AnalyticsTracker
import app.missions.MissionRepository
import app.missions.search.MissionSearchApi
import flight.FlightService
import hardware.DeviceRepository
import loader.ChartLoader
import map.MapController
import map.MapLayerStore
import mavlink.MavlinkServer
import media.PhotoStore
import remoteid.RemoteIdTransmitter
import repository.ProjectFlights
import sync.SyncManager
import telemetry.TelemetryRecorder
import tiles.TileCache
import user.UserSession

/** The main screen's view model of app/di/MainViewModelDefinition. */
class MainViewModel(
    val savedStateHandle: SavedStateHandle,
    val userSession: UserSession,
    val arguments: MainFragment.Arguments,
    val deviceRepository: DeviceRepository,
    val remoteIdTransmitter: RemoteIdTransmitter,
    val flightService: FlightService,
    val mavlinkServer: MavlinkServer,
    val syncManager: SyncManager,
    val telemetryRecorder: TelemetryRecorder,
    val missionRepository: MissionRepository,
    val projectFlights: ProjectFlights,
    val mapLayerStore: MapLayerStore,
    val missions: MissionSearchApi,
    val photoStore: PhotoStore,
    val networkMonitor: NetworkMonitor,
    val chartLoader: ChartLoader,
    val tileCache: TileCache,
    val mapController: MapController,
    val eventHolder: MainEventHolder,
    val analytics: AnalyticsTracker,
) : ViewModel()
