package api

/** The network monitor that app/di/MainViewModelDefinition and ScreenDefinition inject. */
class NetworkMonitor
