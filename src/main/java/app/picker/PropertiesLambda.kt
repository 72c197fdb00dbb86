/*
 * Koin module that holds one shared PhotoFileStore and creates a new FullScreenPhotoViewModel from
 * collection and feature ids on each request.
 */
package app.picker

import app.fullscreenphoto.FullScreenPhotoViewModel
import app.fullscreenphoto.PhotoFileStore
import org.koin.dsl.module

val propertiesModule = module {
    single {
        PhotoFileStore()
    }

    factory { (collectionId: String, featureId: String) ->
        FullScreenPhotoViewModel(collectionId, featureId, get(), get(), get())
    }
}
