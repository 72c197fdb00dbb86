package com.fendefen.infield

import android.app.Application
import androidx.work.Configuration
import app.di.appDependency
import coil.Coil
import coil.ImageLoader
import coil.decode.SvgDecoder
import com.mapbox.maps.ResourceOptionsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import org.koin.android.ext.android.getKoin
import org.koin.core.context.startKoin
import app.map.DispatchingSupplier
import app.login.SessionDelegate
import app.login.SessionProvider

class AppApplication : Application(), Configuration.Provider {
    val scope = CoroutineScope(SupervisorJob())

    /** WorkManager starts on first use with this configuration (under Robolectric no androidx.startup provider runs). */
    override val workManagerConfiguration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Registers the Mapbox key from resources before any map can be created.
        ResourceOptionsManager.getDefault(this, this.getString(R.string.mapbox_key))
        startKoin {
            appDependency(this@AppApplication)
        }
        // This must run after startKoin, because getKoin() needs a started Koin context.
        SessionDelegate.instance = SessionDelegate(
            getKoin().get<SessionProvider>()
        )
        setupClient()
    }

    private fun setupClient() {
        Coil.setImageLoader(ImageLoader.Builder(this).apply {
            components {
                add(SvgDecoder.Factory())
            }
            // The supplier is only run the first time the loader needs a client (Coil keeps it
            // lazy).
            okHttpClient { DispatchingSupplier(2, this@AppApplication).invoke() as OkHttpClient }
        }.build())
    }
}
