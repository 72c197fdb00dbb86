/*
 * Builds the SDK's whole networking stack once, at construction: one Moshi with all the custom
 * adapters, then two OkHttp clients with a Retrofit for each. The plain client adds only the
 * configured headers and the access-token interceptor. The main client extends it with its own
 * dispatcher, a cache interceptor and, when enabled, the token-refresh authenticator. The auth,
 * asset and image services run on the plain client, so token renewal never passes through the
 * authenticator that triggers it. The remaining services come from the main Retrofit and are
 * exposed as internal fields.
 */
package app.network

import analytics.AnalyticsService
import annotations.AnnotationService
import assets.AssetApi
import auth.AssetService
import auth.AuthApi
import auth.AuthService
import categories.CategoryApi
import categories.CategoryService
import collections.CollectionService
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.AnnotationCategory
import com.fendefen.sdk.assets.model.IconAnchor
import com.fendefen.sdk.common.Color
import com.fendefen.sdk.common.RawJson
import com.fendefen.sdk.common.adapters.BoundingBoxJsonAdapter
import com.fendefen.sdk.common.adapters.FeatureCollectionJsonAdapter
import com.fendefen.sdk.common.adapters.JsonObjectAdapter
import com.fendefen.sdk.common.adapters.MapboxGeoJsonAdapter
import com.fendefen.sdk.datasets.model.DatasetCategory
import com.fendefen.sdk.datasets.model.VectorDatasetComponent
import com.fendefen.sdk.datasets.model.Dataset
import com.fendefen.sdk.inspection.tasks.model.InspectionTask
import com.fendefen.sdk.inspection.tasks.model.InspectionTask_RevertStateJsonAdapter
import com.fendefen.sdk.inspection.tasks.model.InspectionTask_StateJsonAdapter
import com.fendefen.sdk.maps.model.LayoutItemModule
import com.fendefen.sdk.maps.model.MapLayerDescription
import com.fendefen.sdk.tasks.model.Task
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import common.ServiceHolder
import app.style.domain.CompanyApi
import companies.CompanyService
import config.ConfigService
import components.ComponentService
import credentials.CredentialService
import datasets.DatasetApi
import app.datasets.DatasetService
import exports.ExportFormat
import flights.FlightService
import images.ImageService
import inspections.InspectionApi
import inspections.InspectionService
import inspectiontasks.InspectionTaskService
import jsonsupport.jsonAdapterFactory
import layers.LayerService
import maps.MapApi
import maps.MapService
import media.MediaApi
import app.missions.search.MissionSearchApi
import okhttp3.Authenticator
import okhttp3.Dispatcher
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import processing.ProcessingStatus
import projects.ProjectApi
import projects.ProjectService
import raw.RawJsonApi
import rawjson.RawJsonService
import reports.ReportService
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import tasks.TaskService
import map.features.FeatureService
import map.features.FeaturesClient
import styles.StyleService
import styles.StylesClient
import tags.TagsApi
import tags.TagsClient
import tiles.TileApi
import users.UserService
import users.UsersApi
import wrappers.AnnotationApi
import wrappers.TaskApi
import java.util.Date
import java.util.concurrent.TimeUnit

public class SdkServices(
    config: FendefenSdkConfig,
    tokenStore: app.network.ApiClient,
) {

    /**
     * Evaluated before init because it is declared first. A malformed URL fails construction with
     * the offending string put in front of the parser's message.
     */
    internal val baseUrl: HttpUrl = try {
        config.baseUrl.toHttpUrl()
    } catch (e: IllegalArgumentException) {
        throw IllegalArgumentException("Invalid server url '${config.baseUrl}'. ${e.message}")
    }

    /**
     * Backed by the plain client, so auth requests skip the cache interceptor and the refresh
     * authenticator.
     */
    internal val authApi: AuthApi

    internal val assetApi: AssetApi

    internal val tileApi: TileApi

    internal val mediaApi: MediaApi

    internal val httpClient: OkHttpClient

    internal val datasetApi: DatasetApi

    /**
     * Derived from baseUrl alone, without going through any Retrofit.
     */
    internal val urlResolver: ImageUrlBuilder

    internal val projectApi: ProjectApi

    internal val taskApi: TaskApi

    internal val annotationApi: AnnotationApi

    internal val mapApi: MapApi

    /**
     * Same DatasetApi wrapper as datasetApi, but built over the LayerService proxy.
     */
    internal val layerApi: DatasetApi

    internal val inspectionApi: InspectionApi

    internal val reportApi: ServiceHolder<ReportService>

    internal val categoryApi: CategoryApi

    internal val componentApi: ServiceHolder<ComponentService>

    internal val rawJsonApi: RawJsonApi

    /**
     * The bare Retrofit proxy, like missions, whereas most other fields wrap theirs.
     */
    internal val users: UsersApi

    internal val companies: CompanyApi

    internal val tags: TagsClient

    internal val features: FeaturesClient

    internal val styles: StylesClient

    internal val missions: MissionSearchApi

    internal val datasetClient: ServiceHolder<ConfigService>

    /** The Moshi of every service: the SDK's adapters and factories. */
    internal val moshi: Moshi

    /**
     * Order matters here. Both Retrofits need Moshi, authApi needs the plain client, and the
     * authenticator's TokenRefresher needs authApi, all before the main client is built.
     */
    init {
        // Moshi consults adapters in registration order and the first one that handles a type
        // wins, so earlier entries take precedence over the generic jsonAdapterFactory added
        // later.
        val moshiBuilder = Moshi.Builder()
        moshiBuilder.add(Dataset.factory)
        moshiBuilder.add(VectorDatasetComponent.factory)
        moshiBuilder.add(DatasetCategory.JsonAdapter())
        moshiBuilder.add(Date::class.java, Rfc3339DateJsonAdapter())
        moshiBuilder.add(IconAnchor.JsonAdapter())
        moshiBuilder.add(MapboxGeoJsonAdapter())
        moshiBuilder.add(FeatureCollectionJsonAdapter())
        moshiBuilder.add(BoundingBoxJsonAdapter())
        // build() here snapshots only the adapters added so far, so this adapter cannot see
        // anything registered below it; for example, the Color and AnnotationCategory adapters are
        // invisible to it.
        moshiBuilder.add(InspectionTask.State::class.java, InspectionTask_StateJsonAdapter(moshiBuilder.build()))
        // The same snapshot rule applies. nullSafe turns a JSON null into a null value instead of
        // handing it to the adapter.
        moshiBuilder.add(InspectionTask.RevertState::class.java, InspectionTask_RevertStateJsonAdapter(moshiBuilder.build()).nullSafe())
        moshiBuilder.add(ProcessingStatus::class.java, ProcessingStatus.jsonAdapter())
        moshiBuilder.add(ExportFormat::class.java, ExportFormat.jsonAdapter())
        moshiBuilder.add(Task.Status::class.java, Task.Status.jsonAdapter().nullSafe())
        moshiBuilder.add(RawJson.JsonAdapter())
        moshiBuilder.add(jsonAdapterFactory)
        LayoutItemModule.registerAdapters(moshiBuilder)
        moshiBuilder.add(Color.JsonAdapter())
        moshiBuilder.add(MapLayerDescription.factory)
        moshiBuilder.add(JsonObjectAdapter())
        moshiBuilder.add(AnnotationCategory.JsonAdapter())
        moshiBuilder.add(Annotation.Properties.JsonAdapter())
        moshi = moshiBuilder.build()
        // Application interceptors run in the order they were added, so the configured headers are
        // already on the request when AccessTokenInterceptor sees it. All three timeouts are read
        // as milliseconds.
        val plainHttpClient = OkHttpClient.Builder()
            .apply {
                connectTimeout(timeout = config.connectTimeoutMs, unit = TimeUnit.MILLISECONDS)
                readTimeout(timeout = config.readTimeoutMs, unit = TimeUnit.MILLISECONDS)
                writeTimeout(timeout = config.writeTimeoutMs, unit = TimeUnit.MILLISECONDS)
            }
            .addInterceptor(
                interceptor = HeadersInterceptor(
                    headers = config.httpHeaders),
            )
            .addInterceptor(interceptor = AccessTokenInterceptor(tokenStore))
            .build()
        // Only the auth, asset and image services are created from this Retrofit.
        val apiRetrofit: Retrofit = createRetrofit(plainHttpClient, moshi)
        authApi = AuthApi(apiRetrofit.create(AuthService::class.java))
        assetApi = AssetApi(apiRetrofit.create(AssetService::class.java))
        tileApi = TileApi(baseUrl)
        val imageService = apiRetrofit.create(ImageService::class.java)
        mediaApi = MediaApi().also { mediaApi ->
            mediaApi.imageService = imageService
        }
        // Receives authApi, which runs on the plain client, so renewal requests are never handled
        // by the authenticator built below.
        val tokenRefresher = TokenRefresher(authApi, tokenStore)
        // With auto-refresh off, Authenticator.NONE returns null, so a 401 reaches the caller
        // unchanged.
        val authenticator = if (config.enableTokenAutoRefresh)
            RefreshTokenAuthenticator(
                tokenStore = tokenStore, refreshTokenSource = tokenRefresher,
            ) else Authenticator.NONE
        // newBuilder starts from the plain client's timeouts and interceptors, so requests here
        // get their headers and access token first and the cache interceptor after them.
        httpClient = plainHttpClient.newBuilder()
            // Its own dispatcher: a call held in the authenticator keeps its slot of the per-host
            // limit (5), so the token renewal it waits for must not queue behind such calls.
            .dispatcher(Dispatcher())
            .addInterceptor(interceptor = CacheInterceptor(tokenStore))
            .authenticator(authenticator = authenticator)
            .build()
        // Every service created from this Retrofit gets the cache interceptor and, if enabled,
        // token refresh.
        val retrofit = createRetrofit(httpClient, moshi)
        datasetApi=DatasetApi(retrofit.create(DatasetService::class.java))
        urlResolver=ImageUrlBuilder(baseUrl)
        projectApi=ProjectApi(retrofit.create(ProjectService::class.java))
        taskApi=TaskApi(retrofit.create(TaskService::class.java))
        annotationApi=AnnotationApi(retrofit.create(AnnotationService::class.java))
        mapApi=MapApi(retrofit.create(MapService::class.java))
        layerApi=DatasetApi(retrofit.create(LayerService::class.java))
        inspectionApi=InspectionApi(retrofit.create(InspectionService::class.java))
        reportApi=ServiceHolder(retrofit.create(ReportService::class.java))
        categoryApi=CategoryApi(retrofit.create(CategoryService::class.java))
        users = retrofit.create(UserService::class.java)
        companies = CompanyApi(retrofit.create(CompanyService::class.java))
        tags = TagsClient(retrofit.create(TagsApi::class.java))
        features = FeaturesClient(retrofit.create(FeatureService::class.java))
        styles = StylesClient(retrofit.create(StyleService::class.java))
        missions = retrofit.create(MissionSearchApi::class.java)
        datasetClient = ServiceHolder(retrofit.create(ConfigService::class.java))
        // These service proxies are created here without being kept
        retrofit.create(InspectionTaskService::class.java)
        moshi.adapter(InspectionTask.State::class.java)
        retrofit.create(FlightService::class.java)
        retrofit.create(CollectionService::class.java)
        retrofit.create(AnalyticsService::class.java)
        retrofit.create(CredentialService::class.java)
        componentApi=ServiceHolder(retrofit.create(ComponentService::class.java))
        rawJsonApi=RawJsonApi(retrofit.create(RawJsonService::class.java))
    }

    /**
     * Reads baseUrl, which works from init only because that property is initialised first.
     * Retrofit asks converter factories in order, and Moshi accepts any type, so scalars is added
     * first to handle String and primitive bodies. Call return types are adapted by
     * ResponseCallAdapterFactory.
     */
    public fun createRetrofit(httpClient: OkHttpClient, moshi: Moshi): Retrofit {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(ResponseCallAdapterFactory())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
        return builder.build()
    }

}
