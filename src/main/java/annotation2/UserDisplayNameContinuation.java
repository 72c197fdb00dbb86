/*
 * Suspension state for AnnotationDetailsViewModel.getUserDisplayName. It keeps the resumed value
 * and a label, and on resume it re-enters that function with itself as the continuation.
 */
package annotation2;

import coroutines.Continuation;

import suspension.ContinuationImpl;
import suspension.DebugMetadata;

@DebugMetadata(c = "com.fendefen.infield.annotation.ui.details.AnnotationDetailsViewModel", f = "AnnotationDetailsViewModel.kt", l = 112, m = "getUserDisplayName")
public final class UserDisplayNameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AnnotationDetailsViewModel viewModel;

    public UserDisplayNameContinuation(AnnotationDetailsViewModel annotationDetailsViewModel, Continuation<? super UserDisplayNameContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = annotationDetailsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value so the re-entered function can read it.
        this.result = obj;
        // Setting the sign bit is the Kotlin suspend convention for marking a resumed call, so the
        // function reuses this continuation instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        return AnnotationDetailsViewModel.getUserDisplayName(this.viewModel, null, this);
    }
}
