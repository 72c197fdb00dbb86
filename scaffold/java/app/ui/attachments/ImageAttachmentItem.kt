// SCAFFOLD (never lands on main): skeleton of app/ui/attachments/ImageAttachmentItem (picker's area)
package app.ui.attachments

class ImageAttachmentItem
