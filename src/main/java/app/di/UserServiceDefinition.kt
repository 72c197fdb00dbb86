package app.di

import account.AccountPreferences
import app.network.ApiClient
import clock.Clock
import main.UserService
import org.koin.dsl.module

/**
 * Both singletons are built on first request, then shared.
 */
val UserServiceDefinition = module {
    // Needs a Clock from another module.
    single { AccountPreferences(get<Clock>()) }
    single { UserService(get<ApiClient>().users) }
}
