/*
 * Shows attachment thumbnails in a RecyclerView and loads images with Coil. Local attachments load
 * their URI at once. Remote ones first show the primary color and load their URI only once the
 * status listener's cache reports OK: either right away from the cache, or through a
 * ListenReadyAction launched in the listener's scope with a DatasetRequest that names the holder.
 * Each holder keeps the attachment it was last bound to, so a late status callback acts on what
 * the holder shows now. The remove button appears only when a removal callback is supplied.
 */
package annotation.edit

import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import annotation.AttachmentStatus
import annotation.DatasetRequest
import coil.imageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.launch
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import annotation.ListenReadyAction
import annotation.RemoteAttachmentListener
import annotation.RemoteAttachmentStatusListener
import com.fendefen.infield.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import databinding.AttachmentItemBinding

class AttachmentsAdapter(
    private val remoteAttachmentStatusListener: RemoteAttachmentStatusListener,
    val onItemClicked: (Attachment) -> Unit,
    val onRemoveClicked: ((Attachment) -> Unit)?
) : ListAdapter<Attachment, RecyclerView.ViewHolder>(AttachmentDiff.ATTACHMENT_DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder returns only AttachmentViewHolder, so the cast holds for holders this
        // adapter created.
        val holderInternal = holder as AttachmentViewHolder
        val attachment = getItem(position)
        // Stored before loading, so onRemoteStatusChanged later checks the attachment this holder
        // shows now and not one from before recycling.
        holderInternal.attachment = attachment

        when (attachment) {
            is Attachment.LocalAttachment -> holderInternal.bindImage(attachment)

            is Attachment.RemoteAttachment -> {
                val view = holderInternal.binding.imageView
                val placeholder = holderInternal.placeholderDrawable
                val imageLoader = view.context.imageLoader
                val request = ImageRequest.Builder(view.context)
                // The placeholder drawable itself is the load data, so the primary color shows
                // until the real image is bound.
                request.data(placeholder)
                request.target(view)
                imageLoader.enqueue(request.build())

                val remoteAttachmentId = attachment.id
                val params = DatasetRequest(remoteAttachmentId, holderInternal)
                val cachedStatus =
                    remoteAttachmentStatusListener.statusCache.store[remoteAttachmentId]
                // Only a cached OK notifies at once; a missing entry or any other status goes to
                // the coroutine.
                if (cachedStatus == AttachmentStatus.OK) {
                    params.listener?.onRemoteStatusChanged()
                } else {
                    // Status not known to be OK yet: listen for it in the listener's scope
                    remoteAttachmentStatusListener.scope.launch {
                        ListenReadyAction(remoteAttachmentStatusListener, params)(this)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With a null parent, the root's layout attributes from XML are not applied against the
        // RecyclerView.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_attachment, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.imageView
        val imageView = ViewBindings.findChildViewById<ShapeableImageView>(itemView, R.id.imageView)
        if (imageView != null) {
            // Example: if imageView is found but removeImageBtn is not, missingId is
            // removeImageBtn when the exception is built.
            missingId = R.id.removeImageBtn
            val removeImageBtn = ViewBindings.findChildViewById<FloatingActionButton>(itemView, R.id.removeImageBtn)
            if (removeImageBtn != null) {
                return AttachmentViewHolder(
                    binding = AttachmentItemBinding(itemView as FrameLayout, imageView, removeImageBtn),
                    remoteAttachmentStatusListener
                )
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as AttachmentViewHolder
    }

    inner class AttachmentViewHolder(
        val binding: AttachmentItemBinding,
        val remoteAttachmentStatusListener: RemoteAttachmentStatusListener
    ) : RecyclerView.ViewHolder(binding.root), RemoteAttachmentListener {
        /**
         * Null until the first bind.
         */
        var attachment: Attachment? = null
        /**
         * Built once per holder and used both as the remote preload image and as the placeholder
         * during URI loads.
         */
        val placeholderDrawable: ColorDrawable = ColorDrawable(ContextCompat.getColor(binding.root.context, R.color.primaryColor))

        init {
            binding.root.setOnClickListener(AttachmentItemClickListener(this, this@AttachmentsAdapter))
            val removeImageBtn = binding.removeImageBtn
            // Visibility is decided once per holder, since onRemoveClicked is a val of the
            // adapter.
            if (onRemoveClicked != null) {
                removeImageBtn.setVisibility(View.VISIBLE)
                removeImageBtn.setOnClickListener(RemoveImageClickListener(this, this@AttachmentsAdapter))
            } else {
                removeImageBtn.setVisibility(View.GONE)
            }
        }

        /**
         * Skips when the holder now shows a remote attachment without a cached OK; for example, a
         * holder rebound from remote id A to id B ignores a callback until B is OK. Local
         * attachments always bind.
         */
        override fun onRemoteStatusChanged() {
            val current = attachment
            if (current is Attachment.RemoteAttachment &&
                remoteAttachmentStatusListener.statusCache.store[current.id] != AttachmentStatus.OK
            ) {
                return
            }
            bindImage(current)
        }

        /**
         * A null item does nothing; otherwise the URI loads with a 100 ms crossfade over the
         * placeholder color.
         */
        fun bindImage(item: Attachment?) {
            if (item != null) {
                val view = binding.imageView
                val uri:Uri = item.uri
                val imageLoader = view.context.imageLoader
                val request = ImageRequest.Builder(view.context)
                request.data(uri)
                request.target(view)
                request.crossfade(100)
                request.placeholder(placeholderDrawable)
                imageLoader.enqueue(request.build())
            }
        }
    }
}
