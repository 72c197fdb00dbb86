/*
 * Two annotation creation states, each a single shared object instance.
 */
package creation

sealed class AnnotationCreationState {
    object Idle : AnnotationCreationState()
    object Expanded : AnnotationCreationState()
}
