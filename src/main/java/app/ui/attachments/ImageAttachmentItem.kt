package app.ui.attachments

import app.ui.RemoteImageSource

/**
 * Equality and hash use only attachment, so items with different onClicked callbacks compare
 * equal.
 */
class ImageAttachmentItem(
    attachment: RemoteImageSource.Image,
    val onClicked: (ImageAttachmentItem) -> Unit
) {
    /**
     * Held as RemoteImageSource even though the constructor accepts only an Image.
     */
    val attachment: RemoteImageSource = attachment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as ImageAttachmentItem
        return if (attachment != item.attachment) false else true
    }

    public override fun hashCode(): Int {
        return attachment.hashCode()
    }

    public override fun toString(): String {
        return "ImageAttachmentItem(attachment=$attachment, onClicked=$onClicked)"
    }
}
