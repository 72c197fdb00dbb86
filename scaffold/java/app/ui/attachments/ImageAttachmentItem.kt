// SCAFFOLD (never lands on main): skeleton of picker's ImageAttachmentItem as MapViewModel calls it
package app.ui.attachments

import app.ui.ImageSource

class ImageAttachmentItem(source: ImageSource, onClick: (ImageAttachmentItem) -> Unit)
