/*
 * Registers account preferences built on the clock, and a user repository whose users API is
 * wrapped in a StateHolder.
 */
package app.di

import account.AccountPreferences
import app.network.SdkServices
import app.state.StateHolder
import clock.Clock
import org.koin.dsl.module
import user.UserRepository

val UserServiceDefinition = module {
    single { AccountPreferences(get<Clock>()) }
    single { UserRepository(StateHolder(get<SdkServices>().users)) }
}
