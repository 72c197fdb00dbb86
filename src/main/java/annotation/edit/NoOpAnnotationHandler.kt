/*
 * An Attachment callback that ignores its argument and does nothing.
 */
package annotation.edit

class NoOpAnnotationHandler: (Attachment) -> Unit {
    override fun invoke(it: Attachment) {}
}
