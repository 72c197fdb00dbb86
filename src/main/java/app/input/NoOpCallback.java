/*
 * A CompletionCallback for callers that must supply one but need no action on completion.
 */
package app.input;

import callbacks.CompletionCallback;

public final class NoOpCallback implements CompletionCallback {
    @Override
    public void notifyComplete() {
        // Intentionally empty
    }
}
