package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Background behind the app's lists, around their rounded items. */
val ScreenBackground = Color(0xFFF2F2F2)

/** The app's Material theme around Compose screens. */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
