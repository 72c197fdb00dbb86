package config;

/** Something that can be marked complete. */
public interface Completable {
    void complete();
}
