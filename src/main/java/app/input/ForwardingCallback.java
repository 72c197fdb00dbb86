/*
 * Adapts a Completable to CompletionCallback. Each notifyComplete call invokes complete on the
 * delegate given at construction, and does nothing else.
 */
package app.input;

import callbacks.CompletionCallback;
import config.Completable;

public final class ForwardingCallback implements CompletionCallback {
    public final Completable delegate;

    public ForwardingCallback(Completable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void notifyComplete() {
        delegate.complete();
    }
}
