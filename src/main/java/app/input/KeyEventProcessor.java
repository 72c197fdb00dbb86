/*
 * Filters styles by key. A style passes when it has no key, or when the owner's properties contain
 * that key.
 */
package app.input;

import com.fendefen.sdk.styles.model.Style;

import styling.SafeParcelWriter;
import styles.StyleFilter;
import vector.domain.CollectionJsonSchema;

/**
 * owner is cast to CollectionJsonSchema; another type throws ClassCastException.
 */
public final class KeyEventProcessor implements StyleFilter {
    public Object owner;

    public KeyEventProcessor(Object owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(Style style) {
        String str = SafeParcelWriter.styleKey(style);
        // A null key returns true before owner is read. If the no-argument constructor left owner
        // null, only keyless styles can be tested without failing.
        return str == null || ((CollectionJsonSchema) this.owner).getProperties().has(str);
    }

    public KeyEventProcessor() {}

}
