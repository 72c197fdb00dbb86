package form

import account.AccountPreferences
import app.login.SessionTokenRepository
import clock.Clock
import location.LocationService
import user.UserSession

/** The plant form's presenter of app/di/PlantFormDefinition. */
class PlantFormPresenter(
    val locationService: LocationService,
    val locationState: Any,
    val accountManager: SessionTokenRepository,
    val accountPreferences: AccountPreferences,
    val userSession: UserSession,
    val clock: Clock,
)
