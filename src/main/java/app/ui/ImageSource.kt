/*
 * Parcelable image reference: either a local Uri, or a remote Uri that also carries a string id.
 */
package app.ui

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ImageSource : Parcelable {
    abstract val uri: Uri

    @Parcelize
    data class Local(override val uri: Uri) : ImageSource()

    @Parcelize
    data class Remote(override val uri: Uri, val id: String) : ImageSource()
}
