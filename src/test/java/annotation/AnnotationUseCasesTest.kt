package annotation

import annotation.edit.Attachment
import app.analytics.AnalyticsTracker
import app.annotations2.AnnotationRepository
import app.login.EncryptedTokenStore
import app.login.SessionTokenRepository
import app.login.UserListener
import app.map.MapLayerAdder
import app.network.FendefenSdkConfig
import app.network.SdkServices
import app.sdk.client.SdkServicesClient
import com.fendefen.login.internal.legacy.LoginLegacyUseCase
import com.fendefen.login.internal.legacy.LoginLegacyUseCase.LogUserResult
import com.mapbox.geojson.Point
import dataset.upload.DatasetsClientHolder
import dataset.upload.UploadDatasetUseCase
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.AppServer
import tags.AnnotationTarget
import tags.TagRepository
import java.io.File

/** Creating and editing an annotation through the use cases, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnnotationUseCasesTest {
    private val server = AppServer()
    private lateinit var sdk: SdkServices
    private lateinit var repository: AnnotationRepository
    private val analytics = AnalyticsTracker()
    private val done = mutableListOf<String>()

    @Before fun setUp() = runBlocking {
        AndroidKeyStoreStandIn.install()
        val tokens = SessionTokenRepository(EncryptedTokenStore(RuntimeEnvironment.getApplication()), UserListener { })
        sdk = SdkServices(FendefenSdkConfig(baseUrl = server.start(), httpHeaders = mapOf("User-Agent" to "test")), tokens)
        tokens.saveToken((LoginLegacyUseCase(sdk.authApi).logUser("ana@example.test", "field-pass-1") as LogUserResult.Success).authenticationToken)
        repository = AnnotationRepository(sdk.annotationApi).apply { errorHandler = { done += it } }
    }

    @After fun tearDown() = server.stop()

    private fun photo() = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    @Test fun createUploadsTagsAndPins() = runBlocking {
        val file = photo()
        CreateAnnotationUseCase(MapLayerAdder(sdk.mapApi, SdkServicesClient(sdk.mapApi)), repository, TagRepository(sdk.tags),
            UploadDatasetUseCase(sdk.datasetApi), analytics)
            .createAnnotation("p-pit", "mi-pit-1", "Crack", "On the wall", "icon-1", Point.fromLngLat(2.0, 48.0),
                listOf("urgent"), listOf(file), true, "m-pit", null)

        val created = server.list("annotations").single()
        assertEquals(listOf(created["_id"]), done)
        assertEquals("Crack", created["name"])
        assertEquals(listOf(4), (created["attachments"] as List<*>).map { server.files[it]!!.size })
        assertFalse(file.exists())
        assertEquals("urgent", server.list("tags").single { (it["target"] as Map<*, *>)["id"] == created["_id"] }["text"])
        val layer = server.list("layers").single { it["annotation"] == created["_id"] }["_id"]
        assertEquals(true, layer in (server.list("maps").single()["layers"] as List<*>))
        assertEquals("createAnnotation", analytics.events.single().name)
    }

    @Test fun editRenamesSwapsTagsAndAttachments() = runBlocking {
        val annotation = repository.createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Old", "mi-pit-1", null, "icon-1", listOf("d-old"), null)
        server.list("datasets").add(mutableMapOf("_id" to "d-old"))
        server.list("tags").add(mutableMapOf("_id" to "t-old", "text" to "old", "target" to mapOf("id" to annotation.annotationId)))
        EditAnnotationUseCase(repository, DatasetsClientHolder(sdk.datasetApi), TagRepository(sdk.tags), UploadDatasetUseCase(sdk.datasetApi))
            .saveEditAnnotation(annotation.annotationId, "p-pit", "mi-pit-1", "New", "Text", "icon-2",
                listOf(AnnotationTarget("t-old", "old", true)), listOf("fresh"),
                listOf(Attachment.RemoteAttachment("d-old", android.net.Uri.EMPTY)), listOf(photo()), null)

        val edited = server.list("annotations").single()
        assertEquals(listOf("New", "Text", "icon-2"), listOf(edited["name"], edited["description"], edited["icon"]))
        assertEquals(listOf("fresh"), server.list("tags").map { it["text"] })
        assertEquals(server.files.keys.toList(), edited["attachments"])
        assertFalse(server.list("datasets").any { it["_id"] == "d-old" })
        assertEquals(listOf(annotation.annotationId), done)
    }

    @Test fun attachmentStatusFollowsTheDatasetIngestion() = runBlocking {
        server.list("datasets") += mutableMapOf("_id" to "d-ok", "type" to "other", "ingestion" to mapOf("status" to "completed"))
        server.list("datasets") += mutableMapOf("_id" to "d-bad", "type" to "other", "ingestion" to mapOf("status" to "failed"))
        val listener = RemoteAttachmentStatusListener(sdk)
        var ready = 0
        val callback = object : RemoteAttachmentListener { override fun onRemoteStatusChanged() { ready++ } }
        assertEquals(DatasetStatus.DATASET_READY, listener.awaitDatasetReady(DatasetRequest("d-ok", callback)))
        assertEquals(DatasetStatus.DATASET_READY, listener.awaitDatasetReady(DatasetRequest("d-ok", callback)))
        assertEquals(1, ready)
        assertEquals(DatasetStatus.DATASET_ERROR, listener.awaitDatasetReady(DatasetRequest("d-bad", null)))
    }
}
