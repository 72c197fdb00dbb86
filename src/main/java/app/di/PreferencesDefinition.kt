/*
 * Registers server preferences and a device repository over the SDK devices API.
 */
package app.di

import android.content.SharedPreferences
import account.ServerPreferences
import app.network.SdkServices
import hardware.DeviceRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val PreferencesDefinition = module {
    single {
        // This needs a SharedPreferences bound under this exact qualifier, and the unqualified
        // binding does not satisfy it.
        ServerPreferences(get<SharedPreferences>(named("com.delair.infield.preferences_server")))
    }
    single {
        DeviceRepository(get<SdkServices>().devices)
    }
}
