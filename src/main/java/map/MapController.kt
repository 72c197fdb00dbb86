package map

import api.NetworkMonitor
import clock.Clock
import tiles.TileCache
import user.UserSession

/** The map controller of app/di/MainViewModelDefinition. */
class MapController(
    val userSession: UserSession,
    val tileCache: TileCache,
    val networkMonitor: NetworkMonitor,
    val clock: Clock,
)
