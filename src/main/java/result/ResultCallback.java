package result;

/** Told once with the result of a finished call. */
public interface ResultCallback<T> {
    void complete(T result);
}
