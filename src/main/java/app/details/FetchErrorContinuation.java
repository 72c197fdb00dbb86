/*
 * Suspend lambda of arity three that ignores every argument except the continuation. It finishes
 * with Unit and rethrows only a failed result.
 */
package app.details;

import V7.DebugMetadata;
import V7.SuspendLambda;

import P7.ResultKt;
import P7.Unit;

import T7.Continuation;

import U7.CoroutineSingletons;

/**
 * Third lambda of VectorFeatureDetailsViewModel.fetch; completes without doing anything.
 */
@DebugMetadata(c = "com.fendefen.infield.vector.ui.details.VectorFeatureDetailsViewModel$fetch$3",
               f = "VectorFeatureDetailsViewModel.kt", l = { },
               m = "invokeSuspend")
public final class FetchErrorContinuation extends SuspendLambda
        implements c8.q_2 {

    @Override
    public final Object c(Object collector,
            Object cause, Object continuation) {
        // Each call builds a fresh instance with arity 3 and runs it at once with Unit, so
        // collector and cause are dropped.
        return (new FetchErrorContinuation(3, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception if result holds a failure; otherwise the lambda completes with
        // Unit and never suspends.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public FetchErrorContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }
}
