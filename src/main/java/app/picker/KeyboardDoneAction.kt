package app.picker

internal class KeyboardDoneAction(
    private val onKeyboardDoneClicked: () -> Unit,
    private val keyboardController: C0.B1_2?
) : (J.U_2) -> Unit {
    override fun invoke(scope: J.U_2) {
        // The callback always runs first; with no keyboard controller, hiding is skipped.
        onKeyboardDoneClicked()
        keyboardController?.hide()
    }
}
