/*
 * Wires the mission map screen into Koin. Each single is built on first request and then shared
 * within the container. The view model is built per screen from the project it is given. Most
 * repositories wrap clients taken from SdkServices, so that type must be resolvable before any of
 * them is first requested.
 */
package app.di

import account.ServerPreferences
import app.analytics.AnalyticsTracker
import app.data.HistogramRepository
import app.data.StyleRepository
import app.state.StateHolder
import app.style.domain.FormattedStyleFinder
import app.style.domain.StyleIndex
import app.style.domain.StylesUseCase
import app.style.formatter.NameSanitizer
import app.style.formatter.PropertiesFormatter
import app.style.formatter.StepInterpolator
import app.style.formatter.StyleFormatter
import app.ui.binding.ViewBindings
import user.UserRepository
import tags.TagRepository
import vector.map.MapVectorCreationStrategy
import app.annotations2.AnnotationRepository
import app.args.ArgsRepository
import app.fullscreenphoto.PhotoFileStore
import app.gcp.data.GcpRepository
import app.labels.HttpInterceptor
import app.labels.SourcedLabel
import app.map.LayoutPreferences
import app.map.MapViewModel
import app.map.MissionMapFragment
import app.map.data.MapDataStore
import app.map.layers.LayerMapController
import app.map.layers.LayerService
import app.map.settings.MapSettings
import app.missions.MissionRepository
import app.network.SdkServices
import navigation.EventDispatcher
import app.projects.LayoutRepository
import flight.data.ImageAnnotationRepository
import flight.data.FlightRepository
import infield.vector.data.FeatureRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The mission map screen: its view model, built for the project it was opened with, and what it reads. */
val MapDefinition = module {
    single { MapSettings() }
    single { MapDataStore() }
    // androidContext() throws unless Koin was started with an Android context.
    single { PhotoFileStore(androidContext()) }
    // The access token is added to the map's requests to the app's own server only.
    factory { HttpInterceptor(SourcedLabel(get(), get<ServerPreferences>().serverUrl())) }
    single { MissionRepository(get<SdkServices>().missions) }
    single { AnalyticsTracker() }
    single { FeatureRepository(get<SdkServices>().features) }
    single { FlightRepository(get<SdkServices>().datasetApi) }
    // Moshi is passed so the repository can decode a dataset's properties into GCP points.
    single { GcpRepository(get<SdkServices>().layerApi, get<SdkServices>().moshi) }
    // The formatter's parts, including its own HistogramRepository, are built here and are not
    // shared through the container.
    single { StyleFormatter(NameSanitizer(), PropertiesFormatter(StepInterpolator(), HistogramRepository(get<SdkServices>().features), ViewBindings())) }
    // The three bare get() calls are resolved by the constructor's parameter types: the annotation
    // repository, the GCP repository and the style formatter.
    single { LayerService(get<SdkServices>().mapApi, get(), get(), get()) }
    // LayoutPreferences is an alias of MapController, so this definition is registered for the
    // MapController type.
    single { LayoutPreferences() }
    // WorkManager is given a Context resolved from the container.
    single { LayerMapController(get<SdkServices>().urlResolver, get<FeatureRepository>(), androidx.work.WorkManager.getInstance(get()), get<EventDispatcher>()) }
    // Callers must pass a ProjectParam; its id and company id scope the style lookup and the
    // per-project repositories built below.
    viewModel { (project: MissionMapFragment.ProjectParam) ->
        val sdk = get<SdkServices>()
        // The vector styles are found for this project and its company.
        val vectorStyles = MapVectorCreationStrategy(
            FormattedStyleFinder(
                sdk.features, StyleIndex(StyleIndex.NameIndex(emptyMap())),
                get<StyleFormatter>(),
                StylesUseCase(StyleRepository(sdk.styles), sdk.companies, UserRepository(StateHolder(sdk.users)), project.id, project.companyId),
            )
        )
        // Each bare get() takes its type from the MapViewModel parameter in that position, so
        // changing a parameter's type changes what is fetched.
        MapViewModel(
            get(),
            get(),
            ArgsRepository(project.id, project.name),
            LayoutRepository(sdk.projectApi),
            get(),
            get(),
            get<TagRepository>(),
            get<UserRepository>(),
            get<GcpRepository>(),
            get<FlightRepository>(),
            ImageAnnotationRepository(project.id, sdk.annotationApi),
            get<LayerService>(),
            sdk.datasetApi,
            get(),
            get(),
            sdk.urlResolver,
            vectorStyles,
            get(),
            get<LayerMapController>(),
            get<LayoutPreferences>(),
            get(),
        )
    }
}
