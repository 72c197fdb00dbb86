package form

import account.AccountPreferences
import account.ServerPreferences
import app.analytics.AnalyticsTracker
import user.UserSession

/** The form reporter of app/di/RepositoryDefinition's LocationService. */
class FormReporter(
    val accountPreferences: AccountPreferences,
    val userSession: UserSession,
    val serverPreferences: ServerPreferences,
    val analytics: AnalyticsTracker,
)
