/*
 * Supplies the DiffUtil callback for the attachments list, where data class equality decides both
 * identity and content.
 */
package annotation.edit

import androidx.recyclerview.widget.DiffUtil

internal object AttachmentDiff {

    // Both checks compare the attachments by equality
    val ATTACHMENT_DIFF_CALLBACK = object: DiffUtil.ItemCallback<Attachment>() {
        // Any field change therefore shows up as a removal plus an insertion, not an in-place
        // update.
        override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
            return oldItem == newItem
        }
    }
}
