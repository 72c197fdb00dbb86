/*
 * Builds the location service singleton and the analysis repository over the SDK analyses API. The
 * location service wires a context-based location client to a form reporter, which draws on the
 * account, session, server and analytics singletons.
 */
package app.di

import account.AccountPreferences
import account.ServerPreferences
import analysis.AnalysisRepository
import app.analytics.AnalyticsTracker
import app.network.SdkServices
import form.FormReporter
import location.LocationClient
import location.LocationService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import user.UserSession

val RepositoryDefinition = module {
    single {
        LocationService(
            LocationClient(androidContext()),
            FormReporter(
                get<AccountPreferences>(),
                get<UserSession>(),
                get<ServerPreferences>(),
                get<AnalyticsTracker>(),
            ),
        )
    }
    single {
        AnalysisRepository(get<SdkServices>().analyses)
    }
}
