/*
 * Keeps the arguments of one AlertDialog call and passes them, with the composer, on every invoke.
 * The flags that invoke receives go unused, and changed has its lowest bit set first.
 */
package app.ui.attachments

class AlertDialogUpdateLambda(
    val message: String,
    val cancelButtonText: String,
    val confirmButtonText: String,
    val onCancel: () -> Unit,
    val onConfirm: () -> Unit,
    val changed: Int
) : (T.j, Int) -> Unit {
    override fun invoke(composer: T.j, flags: Int) {
        AlertDialog(
            message,
            cancelButtonText,
            confirmButtonText,
            onCancel,
            onConfirm,
            composer,
            C5.b_2.C(changed or 1)
        )
    }
}
