/*
 * Assembles MainViewModel for the arguments of one fragment, building the helpers for that screen
 * inline and pulling shared singletons from Koin. Chart data takes this path: layer API, then
 * renderer, then data source, then loader, with the chart repository scoped to the project and
 * mission in the arguments. Each ViewModel gets its own event holder and event flow. The tile
 * cache is shared between the map controller and the ViewModel.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import analysis.AnalysisRepository
import analysis.LayerSource
import app.analytics.AnalyticsTracker
import app.missions.MissionRepository
import app.network.SdkServices
import api.NetworkMonitor
import chart.ChartCache
import chart.ChartDataSource
import chart.ChartRepository
import clock.Clock
import event.EventFlow
import flight.FlightService
import geometry.Projection
import hardware.DeviceRepository
import loader.ChartLoader
import main.MainEventHolder
import main.MainFragment
import main.MainViewModel
import map.MapController
import map.MapLayerStore
import mavlink.MavlinkServer
import media.PhotoStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import palette.Palette
import plant.PlantRepository
import remoteid.RemoteIdTransmitter
import render.ChartRenderer
import render.RenderPipeline
import render.RenderStyle
import repository.ProjectFlights
import sync.SyncManager
import telemetry.TelemetryRecorder
import tiles.TileCache
import user.UserSession

val MainViewModelDefinition = module {
    // Arguments come in as Koin parameters, so callers must supply MainFragment.Arguments when
    // they request this ViewModel.
    viewModel { (arguments: MainFragment.Arguments) ->
        val apiClient = get<SdkServices>()
        val chartCache = get<ChartCache>()
        // It is built here rather than injected because it depends on the project and mission ids
        // in these arguments.
        val chartRepository = ChartRepository(
            get<AnalysisRepository>(),
            get<PlantRepository>(),
            get<SyncManager>(),
            arguments.projectId,
            arguments.missionId,
        )
        val layers = apiClient.layerApi
        // The projection, render style, palette and pipeline are created anew for each ViewModel,
        // and only the layer API is shared.
        val chartRenderer = ChartRenderer(Projection(), RenderPipeline(RenderStyle(), LayerSource(layers), Palette()))
        val chartDataSource = ChartDataSource(layers, chartCache, chartRenderer, chartRepository)
        // The same cache instance goes to both the map controller and the ViewModel.
        val tileCache = get<TileCache>()
        val mapController = MapController(get<UserSession>(), tileCache, get<NetworkMonitor>(), get<Clock>())
        val savedStateHandle = get<SavedStateHandle>()
        val userSession = get<UserSession>()
        val deviceRepository = get<DeviceRepository>()
        val remoteIdTransmitter = get<RemoteIdTransmitter>()
        val flightService = get<FlightService>()
        val syncManager = get<SyncManager>()
        val mavlinkServer = get<MavlinkServer>()
        val telemetryRecorder = get<TelemetryRecorder>()
        val missionRepository = get<MissionRepository>()
        // It is scoped to the project in the arguments and reads from the SDK flights API.
        val projectFlights = ProjectFlights(arguments.projectId, apiClient.flights)
        val mapLayerStore = get<MapLayerStore>()
        // This is the same SdkServices singleton as apiClient, and only its missions API is passed
        // on.
        val missionsClient = get<SdkServices>()
        val photoStore = get<PhotoStore>()
        val networkMonitor = get<NetworkMonitor>()
        val chartLoader = ChartLoader(chartDataSource)
        val eventHolder = MainEventHolder()
        // The event flow is set before the holder reaches the ViewModel, so it is in place from
        // construction.
        eventHolder.events = EventFlow()
        val analyticsClient = get<AnalyticsTracker>()

        MainViewModel(
            savedStateHandle,
            userSession,
            arguments,
            deviceRepository,
            remoteIdTransmitter,
            flightService,
            mavlinkServer,
            syncManager,
            telemetryRecorder,
            missionRepository,
            projectFlights,
            mapLayerStore,
            missionsClient.missions,
            photoStore,
            networkMonitor,
            chartLoader,
            tileCache,
            mapController,
            eventHolder,
            analyticsClient,
        )
    }
}
