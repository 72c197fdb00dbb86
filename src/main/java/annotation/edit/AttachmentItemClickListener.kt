/*
 * Forwards a click on an attachment row to the adapter's onItemClicked, passing the item at the
 * holder's current position.
 */
package annotation.edit

import android.view.View

internal class AttachmentItemClickListener(
    private val viewHolder: AttachmentsAdapter.AttachmentViewHolder,
    private val adapter: AttachmentsAdapter
) : View.OnClickListener {

    override fun onClick(view: View) {
        val adapterPosition = viewHolder.bindingAdapterPosition
        // -1: the holder currently has no adapter position
        if (adapterPosition != -1) {
            // Reads currentList at click time, so the item comes from the latest submitted list.
            adapter.onItemClicked(adapter.currentList[adapterPosition])
        }
    }
}
