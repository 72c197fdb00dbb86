package app.details;

import T.k1_2;

import c8.Function0;

/**
 * Creates the initial state holding the attachment tabs.
 */
public final class ListSupplier implements Function0 {

    /**
     * Holds every AttachmentTab entry, so adding an entry adds a tab.
     */
    @Override
    public final Object invoke() {
        AttachmentTab.Companion.getClass();
        return I5.p_2.i(Q7.t_2.H(AttachmentTab.entries), k1_2.a);
    }
}
