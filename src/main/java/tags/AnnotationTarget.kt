package tags

import android.os.Parcel
import android.os.Parcelable

/** A tag chip of the annotation form: its id, its text and whether it is already on the annotation. */
data class AnnotationTarget(val id: String, val text: String, val selected: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AnnotationTarget> {
        override fun createFromParcel(parcel: Parcel) =
            AnnotationTarget(parcel.readString()!!, parcel.readString()!!, parcel.readInt() == 1)

        override fun newArray(size: Int): Array<AnnotationTarget?> = arrayOfNulls(size)
    }
}
