/*
 * Emits the text of the AttachmentTab label resource, unless the flag check routes it to
 * composer.u().
 */
package app.details;

import C.p0_2;

import M.X2_2;

import T.j;

import P7.Unit;

/**
 * Shows the label of the attachment tab.
 */
public final class ContentLambda implements c8.p_2 {

    public final AttachmentTab state;

    @Override
    public final Object l(Object input, Object intValue) {
        j composer = (j) input;
        // Masking with 0xB maps both 2 and 6 to 2 (0110 and 1011 give 0010), so either value with
        // composer.s() true runs only composer.u(). A value of 3 gives 3, so the text is always
        // emitted.
        if ((((Number) intValue).intValue() & 0xB) == 2
                && composer.s()) {
            composer.u();
        }
        else {
            int res = state.labelResId;
            X2_2.b(p0_2.t(res, composer), null,
                    0L, 0L, null, null, null,

                    0L, null, null, 0L, 0, false, 0,
                    0, null,
                    null,
                    composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }

    public ContentLambda(AttachmentTab state) {
        this.state = state;
    }
}
