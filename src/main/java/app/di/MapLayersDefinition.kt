package app.di

import app.map.controller.MapController
import org.koin.dsl.module

/** The map's layer pieces: each map view model gets its own camera requests. */
val MapLayersDefinition = module {
    factory { MapController() }
}
