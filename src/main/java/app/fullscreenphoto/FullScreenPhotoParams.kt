/*
 * Parcelable arguments for the full-screen photo screen: the image source, plus the kind of owner
 * it belongs to. Only a vector feature carries an id.
 */
package app.fullscreenphoto

import android.os.Parcelable
import app.ui.ImageSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullScreenPhotoParams(
    val imageAttachment: ImageSource,
    val type: PhotoType
) : Parcelable {
    sealed class PhotoType : Parcelable {
        @Parcelize
        data class VectorFeature(val featureId: String) : PhotoType()

        @Parcelize
        data object Flight : PhotoType()

        @Parcelize
        data object Annotation : PhotoType()
    }
}
