package annotation.edit

import androidx.recyclerview.widget.p_2

internal object AttachmentDiff {

    // Both checks compare the attachments by equality
    val ATTACHMENT_DIFF_CALLBACK = object: p_2.e_2<Attachment>() {
        // This is data-class equality, so a RemoteAttachment must match in both id and uri.
        override fun a(oldItem: Attachment, newItem: Attachment): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: Attachment, newItem: Attachment): Boolean {
            return oldItem == newItem
        }
    }
}
