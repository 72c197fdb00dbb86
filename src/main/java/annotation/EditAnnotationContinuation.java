/*
 * Keeps the state of one suspended saveEditAnnotation call on EditAnnotationUseCase so that the
 * call can continue later. Its L$ fields hold the values saved across suspension points, label
 * records where to continue, and result holds the value delivered on resume. invokeSuspend stores
 * that value, flags label, and calls saveEditAnnotation again with eleven null arguments and this
 * object as the continuation.
 */
package annotation;

import com.fendefen.sdk.annotations.model.Annotation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fendefen.infield.annotation.EditAnnotationUseCase", f = "EditAnnotationUseCase.kt", l = {33, 34, 37, 41, 45, 49, 61, 62, 68}, m = "saveEditAnnotation")
public final class EditAnnotationContinuation extends ContinuationImpl {
    public EditAnnotationUseCase L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object L$7;
    public Object L$8;
    public Object L$9;
    public Annotation.Properties L$10;
    public int label;
    public Object result;
    public final EditAnnotationUseCase this$0;

    public EditAnnotationContinuation(EditAnnotationUseCase editAnnotationUseCase, Continuation<? super EditAnnotationContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = editAnnotationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveEditAnnotation(null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
