package app.details;

import T.k1_2;

import c8.Function0;

/**
 * Creates the initial state: false for type 0, an empty string otherwise.
 */
public final class EmptyValueSupplier implements Function0 {

    public final int type;

    @Override
    public final Object invoke() {
        // Any type other than 0, negatives included, takes the empty-string branch.
        return switch (type) {
            case 0 -> I5.p_2.i(Boolean.FALSE, k1_2.a);
            default -> I5.p_2.i("", k1_2.a);
        };
    }


    public EmptyValueSupplier(int type) {
        this.type = type;
    }
}
