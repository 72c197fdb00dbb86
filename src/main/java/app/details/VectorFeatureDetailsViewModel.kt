/*
 * Turns the current vector selection into the details screen state for one feature. The
 * navigator's selections are combined with a refresh event flow, so a new selection and a
 * repository change both re-run fetch. flatMapLatest cancels an unfinished fetch as soon as a
 * newer trigger arrives. fetch loads the feature and its collection, keeps only the properties the
 * collection schema knows, sorts them and builds image items before emitting Content.
 * selectedFeatureId is shared state: fetch sets it after each load, and onImageClicked reads it to
 * open a photo full screen.
 */
package app.details

import android.net.Uri
import app.network.ImageUrlBuilder
import app.ui.attachments.ImageAttachmentItem
import app.ui.attachments.PropertyItem
import app.fullscreenphoto.FullScreenPhotoParams
import app.selection.VectorSelection
import app.selection.VectorSelectionSource
import androidx.work.WorkManager
import com.google.gson.JsonObject
import flows.refreshEvents
import infield.vector.data.FeatureRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import navigation.EventDispatcher
import navigation.NavigationCommand
import app.ui.ImageSource
import app.ui.TextResolver
import java.util.Locale

class VectorFeatureDetailsViewModel(
    private val scope: CoroutineScope,
    private val navigationDispatcher: EventDispatcher,
    navigator: VectorSelectionSource,
    val layerKey: String,
    private val featureRepository: FeatureRepository,
    private val urlBuilder: ImageUrlBuilder,
    val workManager: WorkManager,
) {
    val events: MutableSharedFlow<Unit> = refreshEvents()

    /**
     * Stays null until the first load completes. fetch compares against it to decide whether to
     * show Loading, and image clicks use it as the owning feature id.
     */
    var selectedFeatureId: String? = null

    /**
     * Each events emission repeats the latest selection, so a refresh reloads the same feature.
     * Selections that are not Selected are filtered out, and the state keeps its last value. With
     * WhileSubscribed(5000), loading continues for 5 seconds after the last collector leaves, so a
     * brief resubscribe does not restart it.
     */
    val state: StateFlow<VectorFeatureDetailsState> =
        combine(navigator.selections, events) { screen, _ -> screen }
            .filterIsInstance<VectorSelection.Selected>()
            .flatMapLatest { screen -> fetch(screen) }
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                VectorFeatureDetailsState.Loading(
                    title = TextResolver.Simple(""),
                    onManagePropertiesClicked = {},
                    onEditPropertiesClicked = {},
                ),
            )

    init {
        // Each change reported by the repository re-triggers the details loading.
        featureRepository.events
            .onEach { events.tryEmit(Unit) }
            .launchIn(scope)
    }

    private fun fetch(screen: VectorSelection.Selected): Flow<VectorFeatureDetailsState> =
        flow {
            val title = TextResolver.Simple(screen.vector.name)
            // Loading is shown only when the selection moves to another feature. For example, if
            // "A" is loaded and a refresh arrives for "A", the old Content stays visible until the
            // new Content replaces it.
            if (screen.selectedId != selectedFeatureId) {
                emit(
                    VectorFeatureDetailsState.Loading(
                        title = title,
                        onManagePropertiesClicked = { navigationDispatcher.dispatch(NavigationCommand.CollectionCommand(screen.vector.id)) },
                        onEditPropertiesClicked = {
                            navigationDispatcher.dispatch(NavigationCommand.FeatureCommand(screen.vector.id, screen.selectedId))
                        },
                    ),
                )
            }
            // If either lookup throws, the catch below swallows the error and nothing is emitted.
            // The state then keeps whatever it last held.
            val feature = featureRepository.describeFeature(screen.selectedId)
            val collection = featureRepository.describeCollection(screen.vector.id)
            // The attributes known to the collection sit three "properties" levels deep in its schema.
            val schemaProperties =
                (collection.schema ?: JsonObject()).deepCopy()
                    .get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: JsonObject()
            // Feature keys that are missing from the schema are dropped. If there is no schema, or
            // any level is absent or not an object, no properties are listed.
            val knownProperties = feature.properties.filterKeys { schemaProperties.has(it) }.entries
            val locale = Locale.getDefault()
            // The sort is case-insensitive, so keys "b", "A", "c" are listed as "A", "b", "c". A
            // null value is shown as empty text.
            val properties =
                knownProperties
                    .sortedBy { it.key.lowercase(locale) }
                    .map { (key, value) -> PropertyItem(TextResolver.Simple(key), TextResolver.Simple((value ?: "").toString())) }
            val onImageClick: (ImageAttachmentItem) -> Unit = this@VectorFeatureDetailsViewModel::onImageClicked
            val images =
                feature.attachments.map { id ->
                    ImageAttachmentItem(ImageSource.Remote(Uri.parse(urlBuilder.buildDownloadImageUrl(id)), id), onImageClick)
                }
            val content =
                VectorFeatureDetailsState.Content(
                    title = title,
                    onManagePropertiesClicked = { navigationDispatcher.dispatch(NavigationCommand.CollectionCommand(screen.vector.id)) },
                    onEditPropertiesClicked = {
                        navigationDispatcher.dispatch(NavigationCommand.FeatureCommand(screen.vector.id, screen.selectedId))
                    },
                    properties = properties,
                    attachments = images,
                    featureId = feature.id,
                )
            // This is set before the emit, so a click on the new Content already resolves to this
            // feature's id.
            selectedFeatureId = feature.id
            emit(content)
        }.catch { }

    private fun onImageClicked(item: ImageAttachmentItem) {
        // Clicks are ignored until a feature has loaded. Only remote images open the full-screen
        // view.
        val featureId = selectedFeatureId ?: return
        val image = item.attachment
        if (image is ImageSource.Remote) {
            navigationDispatcher.dispatch(
                NavigationCommand.PhotoAttachmentCommand(FullScreenPhotoParams(image, FullScreenPhotoParams.PhotoType.VectorFeature(featureId))),
            )
        }
    }
}
