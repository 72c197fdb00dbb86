/*
 * Carries the suspended state of AnnotationIconsProvider's icon initialization between
 * resumptions: the provider and icon map in progress, the last result and a label, with owner
 * fixed at construction.
 */
package annotation.icon;

import V7.ContinuationImpl;
import V7.DebugMetadata;

import T7.Continuation;

import java.util.Map;

/**
 * Continuation state of AnnotationIconsProvider.initIcons.
 */
@DebugMetadata(c = "com.fendefen.infield.annotation.icon.AnnotationIconsProvider",
               f = "AnnotationIconsProvider.kt", l = { 51, 52 }, m = "initIcons")
public final class InitIconsContinuation extends ContinuationImpl {

    public AnnotationIconsProvider provider;

    public Map icons;

    public Object result;

    public int label;

    public final AnnotationIconsProvider owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the incoming result and sets the sign bit of label. It then re-enters loadIcons
        // with owner and this same object, and returns whatever that call returns.
        label |= Integer.MIN_VALUE;
        return AnnotationIconsProvider.loadIcons(owner, this);
    }


    public InitIconsContinuation(AnnotationIconsProvider owner,
            Continuation<? super InitIconsContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }
}
