/*
 * Composable that renders SummaryRow, passing its stored change flags through ChangedFlags.update
 * with bit 0 set.
 */
package app.picker;

import composition.FrameSink;

import lang.Unit;

import functions.HeaderEncoder;

import recompose.ChangedFlags;

public final class PreviewLambda implements HeaderEncoder {
    public final int changed;

    public PreviewLambda(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FrameSink frameSink = (FrameSink) obj;
        ((Integer) obj2).intValue();
        // For example, changed 4 becomes 5 before the update call. The second argument has no
        // effect on the result.
        VectorPropertiesFormContentKt.SummaryRow(ChangedFlags.update(this.changed | 1), frameSink);
        return Unit.INSTANCE;
    }
}
