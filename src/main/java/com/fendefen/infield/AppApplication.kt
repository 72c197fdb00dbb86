package com.fendefen.infield

import android.app.Application
import com.google.android.gms.internal.measurement.Z1_2
import com.mapbox.maps.ResourceOptionsManager
import concurrency.ScopeFactory
import globals.Globals
import imaging.ClientBuilder
import imaging.ImageLoader
import imaging.ImageLoaders
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin
import app.map.DispatchingSupplier
import requests.RequestInterceptor
import app.login.SessionDelegate
import session.SessionProvider

class AppApplication : Application() {
    val scope = ScopeFactory.create(Z1_2.b())
    override fun onCreate() {
        super.onCreate()
        // Registers the Mapbox key from resources before any map can be created.
        ResourceOptionsManager.getDefault(this, this.getString(R.string.mapbox_key))
        startKoin {
            appDependency(this@AppApplication)
        }
        // This must run after startKoin, because getKoin() needs a started Koin context.
        Globals.instance = SessionDelegate(
            getKoin().get<SessionProvider>()
        )
        setupClient()
    }

    private fun setupClient() {
        ImageLoaders.instance = ImageLoader.Builder(this).apply {
            this.client = ClientBuilder.Builder().apply {
                this.interceptors.add(RequestInterceptor.Builder())
            }.build()
            // With lazy, the supplier is only created the first time the loader needs a
            // dispatcher.
            this.dispatcher = lazy(DispatchingSupplier(this@AppApplication))
        }.build()
    }
}
