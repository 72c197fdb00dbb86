/*
 * Generic interface with no methods, and R appears in no signature.
 */
package lang;

public interface Function<R> {}
