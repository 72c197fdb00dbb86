/*
 * Runs the done callback, then hides the software keyboard when a controller was supplied. A null
 * controller skips only the hide.
 */
package app.picker

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class KeyboardDoneAction(
    private val onKeyboardDoneClicked: () -> Unit,
    private val keyboardController: SoftwareKeyboardController?
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onKeyboardDoneClicked()
        keyboardController?.hide()
    }
}
