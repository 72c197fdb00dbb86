/*
 * Composable that draws an indicator from a boolean state value. It skips its group instead when
 * the masked change flags equal 2 and the sink is skipping.
 */
package app.picker;

import components.Indicators;

import composition.FrameSink;
import composition.MutableStateValue;

import lang.Unit;

import functions.HeaderEncoder;

public final class BooleanStateContent implements HeaderEncoder {
    public final MutableStateValue<Boolean> state;

    public BooleanStateContent(MutableStateValue<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FrameSink frameSink = (FrameSink) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !frameSink.isSkipping()) {
            // Unboxing with booleanValue throws if the state holds null.
            Indicators.INSTANCE.indicator(this.state.getValue().booleanValue(), null, frameSink, 0, 2);
        } else {
            frameSink.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
