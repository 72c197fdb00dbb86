/*
 * Binds one tab to a click callback, passing that tab when invoked.
 */
package app.details

internal class ItemClickAction(
    val onClick: (AttachmentTab) -> Unit,
    val item: AttachmentTab,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(item)
    }
}
