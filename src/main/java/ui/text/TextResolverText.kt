package ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.TextResolver

/** The text in the composition's context. */
@Composable
fun TextResolver.asString(): String = resolve(LocalContext.current)
