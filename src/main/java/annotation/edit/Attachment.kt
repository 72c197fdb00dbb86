/*
 * Models a form attachment as either a local URI or a remote item with an id and a URI. Both are
 * Parcelable so they can go through bundles and saved state. Each subclass writes its fields in a
 * fixed order, and its CREATOR reads them back in the same order; changing one side without the
 * other corrupts restored values.
 */
package annotation.edit

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

sealed class Attachment : Parcelable {

    abstract val uri: Uri

    data class LocalAttachment(override val uri: Uri) : Attachment() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(uri, flags)
        }

        companion object CREATOR : Parcelable.Creator<LocalAttachment> {
            /**
             * A null URI in the parcel fails the non-null assertion and throws.
             */
            override fun createFromParcel(parcel: Parcel): LocalAttachment = LocalAttachment(parcel.readParcelable(LocalAttachment::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<LocalAttachment?> = arrayOfNulls(size)
        }
    }

    /**
     * As data classes, two remote attachments are equal only when both the id and the URI match.
     */
    data class RemoteAttachment(val id: String, override val uri: Uri) : Attachment() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeParcelable(uri, flags)
        }

        companion object CREATOR : Parcelable.Creator<RemoteAttachment> {
            override fun createFromParcel(parcel: Parcel): RemoteAttachment {
                // The id is read before the URI to match writeToParcel; a null value in either
                // field throws.
                val id = parcel.readString()!!
                val uri = parcel.readParcelable<Uri>(RemoteAttachment::class.java.classLoader)!!
                return RemoteAttachment(
                    id = id,
                    uri = uri
                )
            }

            override fun newArray(size: Int): Array<RemoteAttachment?> = arrayOfNulls(size)
        }
    }
}
