package app.ui.attachments

import app.ui.TextResolver

/** An attachment row of a list, shown by its text. */
class AttachmentItem(val text: TextResolver)
