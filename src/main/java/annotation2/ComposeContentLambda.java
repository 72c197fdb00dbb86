/*
 * Composable text content for a details entry: it draws the entry's label, resolved against the
 * frame sink, unless the caller's change flags allow skipping, in which case it skips its group.
 * It returns Unit.
 */
package annotation2;

import components.Texts;

import composition.FrameSink;

import kotlin.Unit;

import functions.HeaderEncoder;

import ui.ViewBindings;

public final class ComposeContentLambda implements HeaderEncoder {
    public final DetailsEntry entry;

    public ComposeContentLambda(DetailsEntry entry) {
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FrameSink frameSink = (FrameSink) obj;
        // Skips only when the flags masked with 11 equal 2 and the sink is skipping. For example,
        // 6 & 11 = 2, so it may skip, while 3 & 11 = 3, so it always draws.
        if ((((Number) obj2).intValue() & 11) != 2 || !frameSink.isSkipping()) {
            Texts.text(ViewBindings.resolveText(this.entry.label, frameSink), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, frameSink, 0, 0, 131070);
        } else {
            frameSink.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
