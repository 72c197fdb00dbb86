package app.di

import app.login.UserListener
import app.network.SdkServices
import app.state.StateHolder
import org.koin.dsl.module
import user.UserRepository

/**
 * What the login screens need besides the session: the user described at sign-in is kept by the
 * user repository (SessionTokenRepository.saveUser).
 */
val LoginDefinition = module {
    single { UserRepository(StateHolder(get<SdkServices>().users)) }
    // Resolved at sign-in, not before: the repository reaches SdkServices, which is built on the
    // token repository that takes this listener.
    single<UserListener> { UserListener { user -> get<UserRepository>().setUser(user) } }
}
