/*
 * Holds the screen's params and works out from them whether the photo can be deleted. On
 * confirmation it deletes the photo through the use case, then dispatches ReturnCommand to leave
 * the screen.
 */
package app.fullscreenphoto

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fullscreenphoto.FullScreenPhotoParams.PhotoType
import navigation.NavigationCommand
import app.ui.ImageSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import navigation.EventDispatcher
import vector.domain.DeleteImageFromFeatureUseCase

class FullScreenPhotoViewModel(
    val fullScreenPhotoParams: FullScreenPhotoParams,
    private val deletePhotoUseCase: DeleteImageFromFeatureUseCase,
    private val navigator: EventDispatcher
) : ViewModel() {

    /**
     * True only for a remote image of a vector feature. A local image of a feature, or any flight
     * or annotation photo, gives false.
     */
    val canDelete: Boolean = fullScreenPhotoParams.type is PhotoType.VectorFeature && fullScreenPhotoParams.imageAttachment is ImageSource.Remote
    private val featureId: String? = if(fullScreenPhotoParams.type is PhotoType.VectorFeature ) fullScreenPhotoParams.type.featureId else null
    private val photoId: String? = if(fullScreenPhotoParams.imageAttachment is ImageSource.Remote) fullScreenPhotoParams.imageAttachment.id else null

    fun onConfirmDeleteClick() {
        // Both ids are non-null exactly when canDelete is true. Otherwise confirming does nothing,
        // not even navigate back.
        if (featureId != null && photoId != null) {
            viewModelScope.launch {
                try {
                    deletePhotoUseCase.deleteImage(featureId, photoId)
                } catch (ex: CancellationException) {
                    // Cancellation is rethrown so the coroutine stops when viewModelScope is
                    // cancelled, instead of being logged as a failure.
                    throw ex
                } catch (ex: Exception) {
                    Log.e("FullScreenPhoto", "Delete error ${ex.message}")
                    ex.printStackTrace()
                }
                // Reached after success or after a logged failure, so the screen closes either
                // way.
                navigator.dispatch(NavigationCommand.ReturnCommand)
            }
        }
    }
}
