/*
 * Keeps the state of one suspended waitForReady call on RemoteAttachmentStatusListener. L$0 to L$2
 * hold the listener, an AttachmentStatus and a StatusTracker saved across suspension, label
 * records where to continue, and result holds the value delivered on resume. invokeSuspend stores
 * that value, flags label, and calls waitForReady again with null and this continuation.
 */
package annotation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.fendefen.infield.annotation.RemoteAttachmentStatusListener", f = "RemoteAttachmentStatusListener.kt", l = {50, 60}, m = "waitForReady")
public final class WaitForReadyContinuation extends ContinuationImpl {
    public RemoteAttachmentStatusListener L$0;
    public AttachmentStatus L$1;
    public StatusTracker L$2;
    public int label;
    public Object result;
    public final RemoteAttachmentStatusListener this$0;

    public WaitForReadyContinuation(RemoteAttachmentStatusListener remoteAttachmentStatusListener, Continuation<? super WaitForReadyContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = remoteAttachmentStatusListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForReady(null, this);
    }
}
