package callbacks;

/** Told once a piece of work has completed. */
public interface CompletionCallback {
    void notifyComplete();
}
