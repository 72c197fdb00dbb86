/*
 * Registers with Koin the repositories, clients and use cases that the annotation form and the
 * photo screens resolve; most are built from clients of the one SdkServices single. Singles are
 * shared. The factories build a new use case on each get, and the two viewModel entries receive
 * their screen arguments as parameters.
 */
package app.di

import annotation.RemoteAttachmentStatusListener
import annotation.edit.AnnotationViewModel
import annotation.edit.CreateEditAnnotationFragment
import annotation.edit.DispatchingFunction2
import annotation.icon.AnnotationIconsProvider
import annotation2.DefinitionLambda
import app.analytics.AnalyticsTracker
import app.annotations2.AnnotationRepository
import app.fullscreenphoto.FullScreenPhotoParams
import app.fullscreenphoto.FullScreenPhotoViewModel
import app.fullscreenphoto.PhotoFileStore
import app.map.MapLayerAdder
import app.network.SdkServices
import app.sdk.client.SdkServicesClient
import dataset.upload.DatasetsClientHolder
import dataset.upload.UploadDatasetUseCase
import infield.vector.data.FeatureRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import tags.TagRepository
import vector.domain.AddImageToFeatureUseCase
import vector.domain.DeleteImageFromFeatureUseCase

/** The annotation form, the full-screen photo and the feature picture upload. */
val AnnotationDefinition = module {
    // The built object is cast, so Koin registers it under AnnotationRepository.
    single { DefinitionLambda(2)(this, it) as AnnotationRepository }
    single { TagRepository(get<SdkServices>().tags) }
    // Both arguments come from the same mapApi, the second wrapped in SdkServicesClient.
    single { MapLayerAdder(get<SdkServices>().mapApi, SdkServicesClient(get<SdkServices>().mapApi)) }
    single { DatasetsClientHolder(get<SdkServices>().datasetApi) }
    single { AnalyticsTracker() }
    single { AnnotationIconsProvider(get<SdkServices>().assetApi) }
    single { PhotoFileStore(androidContext()) }
    single { RemoteAttachmentStatusListener(get()) }
    single { FeatureRepository(get<SdkServices>().features) }
    // A factory: every get builds a fresh UploadDatasetUseCase over datasetApi.
    factory { AddImageToFeatureUseCase(UploadDatasetUseCase(get<SdkServices>().datasetApi), get()) }
    // The result is cast and registered as DeleteImageFromFeatureUseCase, again per get.
    factory { DispatchingFunction2(1)(this, it) as DeleteImageFromFeatureUseCase }
    // Parameters are destructured by position, so callers must pass projectId, missionId and
    // params in that order; the untyped get() calls resolve by the constructor's parameter types.
    viewModel { (projectId: String, missionId: String, params: CreateEditAnnotationFragment.Params) ->
        AnnotationViewModel(
            get(), get(), projectId, missionId, params, get(), get(), get(), get(),
            get<SdkServices>().urlResolver, get<SdkServices>().datasetApi, get()
        )
    }
    // The photo parameters come from the caller; the other two arguments resolve from this graph.
    viewModel { (params: FullScreenPhotoParams) -> FullScreenPhotoViewModel(params, get(), get()) }
}
