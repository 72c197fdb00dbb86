/*
 * Registers two singletons with Koin: terms preferences backed by a private SharedPreferences
 * file, and the analytics tracker.
 */
package app.di

import android.content.Context

import app.analytics.AnalyticsTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import terms.TermsPreferences

val AnalyticsDefinition = module {
    single { TermsPreferences(androidContext().getSharedPreferences("fendefen.preferences_tac", Context.MODE_PRIVATE)) }
    single { AnalyticsTracker() }
}
