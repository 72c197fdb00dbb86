package app.details

import android.net.Uri
import app.network.ImageUrlBuilder
import app.ui.attachments.ImageAttachmentItem
import com.fendefen.infield.common.compose.KeyValueItem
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
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import navigation.EventDispatcher
import navigation.NavigationEvent
import screens.Navigator
import screens.Screen
import app.ui.ImageSource
import ui.UiText
import viewer.ImageViewerArgs
import work.GetStatusContinuation
import java.util.Locale

class VectorFeatureDetailsViewModel(
    private val scope: CoroutineScope,
    private val navigationDispatcher: EventDispatcher,
    navigator: Navigator,
    private val layerKey: String,
    private val featureRepository: FeatureRepository,
    private val urlBuilder: ImageUrlBuilder,
    private val workManager: GetStatusContinuation,
) {
    val events: MutableSharedFlow<Unit> = refreshEvents()

    private var selectedFeatureId: String? = null

    /**
     * combine emits only after both the current screen and events have produced a value.
     * flatMapLatest cancels an unfinished fetch when a newer screen or refresh arrives. Upstream
     * stays active for 5 s after the last collector leaves.
     */
    val state: StateFlow<VectorFeatureDetailsUiState> =
        combine(navigator.currentScreen, events) { screen, _ -> screen }
            .filterIsInstance<Screen.FeatureDetails>()
            .flatMapLatest { screen -> fetch(screen) }
            .stateIn(
                scope,
                SharingStarted.WhileSubscribed(5000),
                VectorFeatureDetailsUiState.Loading(
                    title = UiText.Raw(""),
                    onBack = {},
                    onEdit = {},
                ),
            )

    init {
        // Each change reported by the repository re-triggers the details loading.
        featureRepository.changes.receiveAsFlow()
            .onEach { events.tryEmit(Unit) }
            .launchIn(scope)
    }

    private fun fetch(screen: Screen.FeatureDetails): Flow<VectorFeatureDetailsUiState> =
        flow {
            val title = UiText.Raw(screen.collection.name)
            // Loading is emitted only when switching to a different feature, so a refresh of the
            // same feature keeps the previous content on screen.
            if (screen.featureId != selectedFeatureId) {
                emit(
                    VectorFeatureDetailsUiState.Loading(
                        title = title,
                        onBack = { navigationDispatcher.dispatch(NavigationEvent.Back) },
                        onEdit = {
                            navigationDispatcher.dispatch(NavigationEvent.EditFeature(layerKey, screen.featureId))
                        },
                    ),
                )
            }
            val feature = featureRepository.getFeature(screen.featureId)
            val collection = featureRepository.getCollection(screen.collection.id)
            // The attributes known to the collection sit three "properties" levels deep in its schema.
            val schemaProperties =
                (collection.schema ?: JsonObject()).deepCopy()
                    .get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?.get("properties")?.takeIf { it.isJsonObject }?.asJsonObject
                    ?: JsonObject()
            // Feature properties the schema doesn't list are dropped. A schema without that
            // nesting hides every property.
            val knownProperties = feature.properties.filterKeys { schemaProperties.has(it) }.entries
            val locale = Locale.getDefault()
            // Sorted case-insensitively with the default locale, e.g. "beta", "Alpha", "gamma"
            // becomes "Alpha", "beta", "gamma".
            val properties =
                knownProperties
                    .sortedBy { it.key.lowercase(locale) }
                    .map { (key, value) -> KeyValueItem(key, (value ?: "").toString()) }
            val onImageClick: (ImageAttachmentItem) -> Unit = this@VectorFeatureDetailsViewModel::onImageClicked
            val images =
                feature.attachmentIds.map { id ->
                    ImageAttachmentItem(ImageSource.Remote(Uri.parse(urlBuilder.build(id)), id), onImageClick)
                }
            val content =
                VectorFeatureDetailsUiState.Content(
                    title = title,
                    onBack = { navigationDispatcher.dispatch(NavigationEvent.Back) },
                    onEdit = {
                        navigationDispatcher.dispatch(NavigationEvent.EditFeature(layerKey, screen.featureId))
                    },
                    properties = properties,
                    images = images,
                )
            // Set just before emitting content, so later refreshes of this feature skip Loading
            // and image clicks can name it.
            selectedFeatureId = feature.id
            emit(content)
        }.catch { }

    private fun onImageClicked(item: ImageAttachmentItem) {
        // Clicks before any content has loaded are ignored, and only remote images open the
        // viewer.
        val featureId = selectedFeatureId ?: return
        val image = item.image
        if (image is ImageSource.Remote) {
            navigationDispatcher.dispatch(
                NavigationEvent.ImageViewer(ImageViewerArgs(image, ImageViewerArgs.Source.Feature(featureId))),
            )
        }
    }
}
