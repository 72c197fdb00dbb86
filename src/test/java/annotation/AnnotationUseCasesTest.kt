/*
 * Exercises the annotation use cases and repository directly against an AppServer started for each
 * test, using a signed-in SDK built in setUp. Each test acts through a use case or the repository,
 * then reads the server's in-memory lists (annotations, tags, layers, maps, datasets, files) to
 * check what was stored. The repository's listener collects every id it reports into done, so
 * tests can assert how many saves were signalled and for which annotation. tearDown finishes
 * pending UI work before it stops the server.
 */
package annotation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import annotation.edit.AnnotationEditViewModel
import annotation.edit.AnnotationEditionSaver
import annotation.edit.Attachment
import annotation.edit.EditAnnotationDataSource
import app.analytics.AnalyticsTracker
import app.annotations2.AnnotationRepository
import app.map.MapLayerAdder
import app.network.SdkServices
import app.sdk.client.SdkServicesClient
import com.mapbox.geojson.Point
import dataset.upload.DatasetsClientHolder
import dataset.upload.UploadDatasetUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppServer
import tags.AnnotationTarget
import tags.TagRepository
import java.io.File
import server.finishUiWork
import server.signedInSdk

/** Creating and editing an annotation through the use cases, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AnnotationUseCasesTest {
    private val server = AppServer()
    private lateinit var sdk: SdkServices
    private lateinit var repository: AnnotationRepository
    private val analytics = AnalyticsTracker()
    /**
     * Ids reported by the repository's listener, in order; the tests expect exactly one id per
     * annotation they save.
     */
    private val done = mutableListOf<String>()

    /**
     * start comes first because its return value is what signedInSdk builds the SDK from.
     */
    @Before fun setUp() = runBlocking {
        sdk = signedInSdk(server.start())
        // The listener is set before any test acts, so every id the repository reports ends up in
        // done.
        repository = AnnotationRepository(sdk.annotationApi).apply { listener = { done += it } }
    }

    /**
     * Pending UI work is finished while the server is still up, and only then is the server
     * stopped.
     */
    @After fun tearDown() {
        // The form state is Compose state.
        finishUiWork()
        server.stop()
    }

    /**
     * A temp file of four bytes with a .jpg suffix, used as a picture to upload.
     */
    private fun photo() = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    /**
     * Builds the creation use case from the shared SDK and repository, so its saves reach the same
     * listener.
     */
    private fun creator() = CreateAnnotationUseCase(MapLayerAdder(sdk.mapApi, SdkServicesClient(sdk.mapApi)), repository,
        TagRepository(sdk.tags), UploadDatasetUseCase(sdk.datasetApi), analytics)

    /**
     * Builds the edit use case on the same repository, so edits are reported into done too.
     */
    private fun editor() = EditAnnotationUseCase(repository, DatasetsClientHolder(sdk.datasetApi), TagRepository(sdk.tags), UploadDatasetUseCase(sdk.datasetApi))

    /**
     * The tags path is made to fail, and the test then expects the annotation to be created
     * anyway, reported once, left with no tags, and its layer pinned to the map.
     */
    @Test fun tagsThatCannotBeCreatedLeaveTheAnnotationCreatedPinnedAndReported() = runBlocking {
        server.failing += "uisrv/tags"
        creator().createAnnotation("p-pit", "mi-pit-1", "Crack", "On the wall", "icon-1", Point.fromLngLat(2.0, 48.0),
                listOf("urgent", "wet"), emptyList(), true, "m-pit", null)

        // single also asserts that exactly one annotation was created.
        val created = server.list("annotations").single()
        assertEquals(listOf(created["_id"]), done)
        // No stored tag targets the new annotation's id.
        assertTrue(server.list("tags").none { (it["target"] as Map<*, *>)["id"] == created["_id"] })
        // The layer made for this annotation must appear in the one map's layers, which shows that
        // pinning still happened after the tag failure.
        val layer = server.list("layers").single { it["annotation"] == created["_id"] }["_id"]
        assertEquals(true, layer in (server.list("maps").single()["layers"] as List<*>))
    }

    /**
     * Starts from an annotation that has dataset d-old and tag t-old, then saves new texts and
     * icon-2 along with t-old, a new tag fresh, the remote d-old attachment and one new photo.
     */
    @Test fun editRenamesSwapsTagsAndAttachments() = runBlocking {
        val annotation = repository.createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Old", "mi-pit-1", null, "icon-1", listOf("d-old"), null)
        server.list("datasets").add(mutableMapOf("_id" to "d-old"))
        server.list("tags").add(mutableMapOf("_id" to "t-old", "text" to "old", "target" to mapOf("id" to annotation.annotationId)))
        editor().saveEditAnnotation(annotation.annotationId, "p-pit", "mi-pit-1", "New", "Text", "icon-2",
                listOf(AnnotationTarget("t-old", "old", true)), listOf("fresh"),
                listOf(Attachment.RemoteAttachment("d-old", android.net.Uri.EMPTY)), listOf(photo()), null)

        val edited = server.list("annotations").single()
        assertEquals(listOf("New", "Text", "icon-2"), listOf(edited["name"], edited["description"], edited["icon"]))
        // After the save, fresh is the only tag left on the server.
        assertEquals(listOf("fresh"), server.list("tags").map { it["text"] })
        // server.files keys are the ids of uploaded files; the annotation's attachments must equal
        // them, in the same order.
        assertEquals(server.files.keys.toList(), edited["attachments"])
        // Dataset d-old is gone from the server after the edit.
        assertFalse(server.list("datasets").any { it["_id"] == "d-old" })
        assertEquals(listOf(annotation.annotationId), done)
    }

    /**
     * Two datasets are set up, one ingested and one failed; awaiting d-ok returns DATASET_READY
     * both times, and d-bad returns DATASET_ERROR with no callback given.
     */
    @Test fun attachmentStatusFollowsTheDatasetIngestion() = runBlocking {
        server.list("datasets") += mutableMapOf("_id" to "d-ok", "type" to "other", "ingestion" to mapOf("status" to "completed"))
        server.list("datasets") += mutableMapOf("_id" to "d-bad", "type" to "other", "ingestion" to mapOf("status" to "failed"))
        val listener = RemoteAttachmentStatusListener(sdk)
        var ready = 0
        val callback = object : RemoteAttachmentListener { override fun onRemoteStatusChanged() { ready++ } }
        assertEquals(DatasetStatus.DATASET_READY, listener.awaitDatasetReady(DatasetRequest("d-ok", callback)))
        assertEquals(DatasetStatus.DATASET_READY, listener.awaitDatasetReady(DatasetRequest("d-ok", callback)))
        // The callback ran only once across the two waits for d-ok.
        assertEquals(1, ready)
        assertEquals(DatasetStatus.DATASET_ERROR, listener.awaitDatasetReady(DatasetRequest("d-bad", null)))
    }

    /**
     * The provider reads icons through the asset API; the test expects exactly two ids, and the
     * blue pin cropped to 16 by 16 pixels.
     */
    @Test fun iconsAreCroppedFromTheSprite() = runBlocking {
        val icons = annotation.icon.AnnotationIconsProvider(sdk.assetApi).getAllIcons()
        assertEquals(setOf("pin-red", "pin-blue"), icons.keys)
        assertEquals(listOf(16, 16), icons.getValue("pin-blue").let { listOf(it.width, it.height) })
    }

    /**
     * Three annotations are created: one with no mission, one that is then deleted, and one in
     * another mission.
     */
    @Test fun deletedAnnotationLeavesTheMissionList() = runBlocking {
        val kept = repository.createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Kept", null, null, "icon-1", null, null)
        val gone = repository.createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Gone", "mi-pit-1", null, "icon-1", null, null)
        repository.createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Other", "mi-pit-2", null, "icon-1", null, null)
        repository.deleteAnnotation(gone.annotationId)
        // Only the one with no mission is listed for mi-pit-1; the deleted one and the other
        // mission's one are left out.
        assertEquals(listOf(kept.annotationId), repository.getAnnotations("p-pit", "mi-pit-1").map { it.annotationId })
    }

    /**
     * Loads an annotation with attachment d-1 and tag t-1 into the form through
     * EditAnnotationDataSource and checks all three arrive, then adds a tag and replaces the
     * attachments with one local photo.
     */
    @Test fun editFormLoadsThenSavesOnlyNewTagsAndSwallowsFailedSteps() = runBlocking {
        val annotation = repository.createAnnotation(Point.fromLngLat(2.0, 48.0), "p-pit", "Old", "mi-pit-1", null, "icon-1", listOf("d-1"), null)
        server.list("tags").add(mutableMapOf("_id" to "t-1", "text" to "kept", "project_id" to "p-pit", "target" to mapOf("id" to annotation.annotationId, "type" to "annotation")))
        val form = AnnotationEditViewModel(SavedStateHandle())
        EditAnnotationDataSource("p-pit", annotation.annotationId, repository, TagRepository(sdk.tags), sdk.urlResolver).loadAnnotationInto(form)
        assertEquals("Old", form.nameLiveData.value)
        assertEquals(listOf("d-1"), form.attachmentsLiveData.value!!.map { (it as Attachment.RemoteAttachment).id })
        assertEquals(listOf(AnnotationTarget("t-1", "kept", true)), form.tagsLiveData.value)

        val file = photo()
        form.tagsLiveData.value = form.tagsLiveData.value!! + AnnotationTarget("new", "new")
        form.attachmentsLiveData.value = listOf(Attachment.LocalAttachment(Uri.fromFile(file)))
        // Clearing the annotations list means the annotation no longer exists on the server when
        // the save runs.
        server.list("annotations").clear()
        AnnotationEditionSaver("p-pit", "mi-pit-1", annotation.annotationId, editor()).saveAnnotationChanges(form)

        // Only the added tag was created, next to the existing kept one.
        assertEquals(listOf("kept", "new"), server.list("tags").map { it["text"] })
        assertEquals(listOf(annotation.annotationId), done)
        // The local photo file is deleted even though the annotation was gone.
        assertFalse(file.exists())
    }
}
