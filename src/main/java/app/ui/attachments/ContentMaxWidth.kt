package app.ui.attachments

import androidx.compose.ui.unit.dp

/** The widest a screen's content column grows; wider screens centre it (600 against 400 leaves 100 a side). */
val contentMaxWidth = 400.dp
