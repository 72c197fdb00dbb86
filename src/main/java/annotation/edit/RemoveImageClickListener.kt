/*
 * Calls the adapter's removal callback with the attachment at the holder's current position when
 * the remove button is clicked.
 */
package annotation.edit

import android.view.View

internal class RemoveImageClickListener(private val viewHolder: AttachmentsAdapter.AttachmentViewHolder, private val adapter: AttachmentsAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val adapterPosition = viewHolder.bindingAdapterPosition
        // -1: the holder currently has no adapter position
        if (adapterPosition != -1) {
            // The !! holds because the holder sets this listener only when onRemoveClicked is
            // non-null.
            adapter.onRemoveClicked!!(adapter.currentList[adapterPosition])
        }
    }
}
