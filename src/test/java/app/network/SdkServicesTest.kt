package app.network

import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import account.ServerPreferences
import app.data.HistogramRepository
import com.fendefen.sdk.annotations.model.Annotation
import com.fendefen.sdk.annotations.model.CreateAnnotationRequest
import com.fendefen.sdk.annotations.model.FilterAnnotation
import com.fendefen.sdk.annotations.model.RenameAnnotationRequest
import com.fendefen.sdk.annotations.model.SearchAnnotationsRequest
import com.fendefen.sdk.auth.model.DescribeLoginParamsRequest
import com.fendefen.sdk.datasets.model.CreateDatasetImageComponent
import com.fendefen.sdk.datasets.model.CreateImageDatasetRequest
import com.fendefen.sdk.datasets.model.DescribeDatasetRequest
import com.fendefen.sdk.datasets.model.ImageDataset
import com.fendefen.sdk.features.model.NumericHistogram
import com.mapbox.geojson.Point
import infield.vector.data.FeatureRepository
import okhttp3.RequestBody.Companion.toRequestBody
import app.datasets.DatasetService
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import app.state.StateHolder
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import com.fendefen.sdk.filter.FilterEqual
import com.fendefen.sdk.missions.model.FilterMissions
import com.fendefen.sdk.missions.model.SearchMissionsRequest
import com.fendefen.sdk.tags.model.CreateTagRequest
import com.fendefen.sdk.tags.model.TagTarget
import errors.ApiException
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import projects.data.ProjectRepository
import server.AppServer

/** Drives the app's SdkServices against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SdkServicesTest {
    private val server = AppServer()
    private lateinit var tokens: SessionTokenRepository
    private lateinit var sdk: SdkServices

    @Before fun setUp() {
        AndroidKeyStoreStandIn.install()
        val store = EncryptedTokenStore(RuntimeEnvironment.getApplication())
        tokens = SessionTokenRepository(store, UserListener { })
        val serverPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("server", 0)
        server.start()
        server.pointAppAt(serverPreferences)
        val url = ServerPreferences(serverPreferences).serverUrl()
        sdk = SdkServices(FendefenSdkConfig(baseUrl = url, httpHeaders = mapOf("User-Agent" to "test")), tokens)
    }

    @After fun tearDown() = server.stop()

    private fun logIn(password: String = "field-pass-1") = runBlocking {
        LoginLegacyUseCase(sdk.authApi).logUser("ana@example.test", password)
    }

    @Test fun loginTokenIsStoredAndDescribesTheUser() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val user = StateHolder(sdk.users).describeUser(null, true)
        assertEquals("u-ana", user.id)
        assertEquals(listOf("North Quarry", "South Dam"), user.companies.map { it.name })
        assertEquals("Field Group", sdk.companies.getCompany("c-north").rootCompanyId?.let { sdk.companies.getCompany(it).name })
    }

    @Test fun wrongPasswordIsRefusedWithTheServersReason() {
        assertSame(LogUserResult.Failure.UnknownUserOrInvalidPass, logIn("guess"))
    }

    @Test fun expiredTokenIsRefreshedOnceStoredAndRevoked() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val old = tokens.token
        server.now = { System.currentTimeMillis() + 2 * 3600_000L }
        val projects = ProjectRepository(sdk.projectApi).fetchProjects("c-north")
        assertEquals(listOf("Open pit survey", "Stockpiles"), projects.map { it.name })
        assertNotEquals(old, tokens.token)
        assertFalse(old in server.access)
        assertEquals(1, server.access.size)
    }

    @Test fun missionsOfAProjectAreSearched() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val page = sdk.missions.searchMissions(SearchMissionsRequest(FilterMissions(FilterEqual("p-pit")), 10, 0))
        assertEquals(listOf("Pit March", "Pit June"), page.results.map { it.name })
    }

    @Test fun tagIsCreatedReadBackAndDeleted() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val target = TagTarget(id = "a-1", type = "annotation")
        val tag = sdk.tags.createTag(CreateTagRequest(projectId = "p-pit", name = "crack", target = target))
        assertEquals(listOf("crack"), sdk.tags.search("p-pit", "annotation", "a-1").map { it.text })
        sdk.tags.service.deleteTag(tag.id)
        assertEquals(emptyList<Any>(), sdk.tags.search("p-pit", "annotation", "a-1"))
        val error = runCatching { sdk.tags.service.deleteTag(tag.id) }.exceptionOrNull() as ApiException
        assertEquals(404, error.code)
    }
    @Test fun configurationAndLoginParamsNeedNoToken() = runBlocking {
        assertEquals("demo", sdk.datasetClient.api.getConfiguration().currentDomain)
        val params = sdk.authApi.loginParams.describe(DescribeLoginParamsRequest("demo", "ana@example.test"))
        assertEquals(listOf("partner"), params.idps.map { it.alias })
    }

    @Test fun featurePropertyUpdateIsReadBackAndMovesTheHistogram() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        FeatureRepository(sdk.features).updateFeatureProperties("fe-1", mapOf("height" to 20.0))
        assertEquals(20.0, FeatureRepository(sdk.features).describeFeature("fe-1").properties["height"])
        val histogram = HistogramRepository(sdk.features).buildHistogram("col-poles", "height") as NumericHistogram
        assertEquals(12f to 20f, histogram.data.min to histogram.data.max)
    }

    @Test fun uploadedImageDatasetIsReadBackIngested() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val calls = sdk.datasetApi.datasetService
        val request = CreateImageDatasetRequest("photo", "p-pit", "mi-pit-1", null, null, null, null, null, listOf(CreateDatasetImageComponent()))
        val dataset = calls.createDataset(request)
        assertEquals("pending", dataset.ingestion.status)
        val bytes = "jpeg bytes".toByteArray()
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        calls.uploadComponent(dataset.id, "photo.jpg", "image", md5, bytes.toRequestBody(), Timeout(5_000, 5_000))
        val read = (sdk.datasetApi.service as DatasetService).describeDataset(DescribeDatasetRequest(dataset.id)) as ImageDataset
        assertEquals("completed", read.ingestion.status)
        assertEquals("jpeg bytes", String(server.files.getValue(dataset.id)))
    }

    @Test fun annotationIsCreatedRenamedAndFoundInItsProject() = runBlocking {
        tokens.saveToken((logIn() as LogUserResult.Success).authenticationToken)
        val service = sdk.annotationApi.service
        val created = service.createAnnotation(CreateAnnotationRequest(Point.fromLngLat(5.0, 45.0), "p-pit", null, "Crack",
            null, "pin-red", "2d", null, Annotation.Properties.Note))
        service.renameAnnotation(RenameAnnotationRequest(created.annotationId, "Wide crack"))
        val found = service.searchAnnotations(SearchAnnotationsRequest(FilterAnnotation(FilterEqual("p-pit"), null), 0, 10)).results
        assertEquals(listOf("Wide crack"), found.map { it.annotationName })
        assertEquals("u-ana", found.single().creationUser)
    }
}
