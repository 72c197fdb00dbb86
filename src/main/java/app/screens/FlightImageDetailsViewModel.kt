/*
 * Exposes the image details state as a StateFlow built from image selections. flatMapLatest
 * replaces the state flow whenever a new image is selected, so loading for a superseded image
 * stops. Its repositories, URL builder, formatters and countAnnotations are read by
 * createStateCoroutine. Image clicks dispatch full-screen navigation.
 */
package app.screens

import app.fullscreenphoto.FullScreenPhotoParams
import app.network.ImageUrlBuilder
import app.ui.TextResolver
import app.ui.attachments.ImageAttachmentItem
import flight.data.FlightRepository
import flight.data.ImageAnnotationRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import navigation.EventDispatcher
import navigation.NavigationCommand

class FlightImageDetailsViewModel(private val viewModelScope: CoroutineScope,
                                  val actions: EventDispatcher,
                                  selectionState: SelectionState,
                                  val flightRepository: FlightRepository,
                                  val annotationRepository: ImageAnnotationRepository,
                                  val uriResolver: ImageUrlBuilder) {

    val dateFormatters = DateFormatHolder()
    /**
     * Any failure other than cancellation gives null, which hides the annotation row.
     * CancellationException is rethrown so superseded work still cancels.
     */
    suspend fun countAnnotations(id: String) = try {
        annotationRepository.getImageAnnotations(id).size
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    /**
     * WhileSubscribed(5000) keeps the upstream running for five seconds after the last subscriber
     * leaves, so a short gap does not restart loading.
     */
    val imageFlow: StateFlow<UiState> = selectionState.selections.filterIsInstance<SelectedImage>().flatMapLatest { mapCoroutine(it) }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000),
        UiState.Loading(TextResolver.Simple(""))
    )

    fun onImageClicked(item: ImageAttachmentItem) {
        // Opens the tapped attachment full screen as a flight photo.
        actions.dispatch(NavigationCommand.PhotoAttachmentCommand(FullScreenPhotoParams(item.attachment, FullScreenPhotoParams.PhotoType.Flight)))
    }
}
