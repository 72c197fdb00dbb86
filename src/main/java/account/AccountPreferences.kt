package account

import clock.Clock

/** The account preferences of app/di/UserServiceDefinition, built with the app's clock. */
class AccountPreferences(val clock: Clock)
