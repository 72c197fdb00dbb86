package app.input;

import com.fendefen.sdk.styles.model.Style;

import styles.Monitor;

/** Condition of the layer style rule: the style names layers. */
public final class ListenerStub implements Monitor {
    @Override
    public boolean matches(Style style) {
        return !style.getLayers().isEmpty();
    }
}
