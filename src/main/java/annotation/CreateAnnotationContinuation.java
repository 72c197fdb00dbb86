/*
 * Keeps the state of one suspended createAnnotation call on CreateAnnotationUseCase so that the
 * call can continue after it suspends. The L$ fields and Z$0 hold values saved between suspension
 * points, label records the point to continue from, and result holds the value delivered on
 * resume. When resumed, invokeSuspend stores that value, flags label, and calls createAnnotation
 * again with null and false arguments and this object as its continuation.
 */
package annotation;

import com.fendefen.sdk.annotations.model.Annotation;
import com.mapbox.geojson.Geometry;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fendefen.infield.annotation.CreateAnnotationUseCase", f = "CreateAnnotationUseCase.kt", l = {38, 41, 51, 58}, m = "createAnnotation")
public final class CreateAnnotationContinuation extends ContinuationImpl {
    public CreateAnnotationUseCase L$0;
    public Object L$1;
    public Object L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public Geometry L$6;
    public List L$7;
    public String L$8;
    public Annotation.Properties L$9;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CreateAnnotationUseCase this$0;

    public CreateAnnotationContinuation(CreateAnnotationUseCase createAnnotationUseCase, Continuation<? super CreateAnnotationContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = createAnnotationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createAnnotation(null, null, null, null, null, null, null, null, false, null, null, this);
    }
}
