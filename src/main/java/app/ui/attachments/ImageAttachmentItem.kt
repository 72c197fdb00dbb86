/*
 * Pairs a remote image attachment with a click callback and compares items by their attachment
 * alone.
 */
package app.ui.attachments

import app.ui.ImageSource

class ImageAttachmentItem(
    attachment: ImageSource.Remote,
    val onClicked: (ImageAttachmentItem) -> Unit
) {
    /**
     * Held as ImageSource even though the constructor accepts only a Remote one.
     */
    val attachment: ImageSource = attachment

    /**
     * onClicked takes no part, so two items with equal attachments but different callbacks are
     * equal. An instance of a subclass never equals one of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val item = other as ImageAttachmentItem
        return if (attachment != item.attachment) false else true
    }

    /**
     * Hashes only the attachment, which keeps this in step with equals.
     */
    public override fun hashCode(): Int {
        return attachment.hashCode()
    }

    public override fun toString(): String {
        return "ImageAttachmentItem(attachment=$attachment, onClicked=$onClicked)"
    }
}
