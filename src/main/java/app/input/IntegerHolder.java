package app.input;

/**
 * Mutable holder for storing an Integer value.
 * Allows null state.
 */
public final class IntegerHolder {
    /**
     * Boxed so that null can mean no value; check for null before unboxing.
     */
    public Integer value;
}
