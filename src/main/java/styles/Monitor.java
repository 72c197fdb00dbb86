package styles;

import com.fendefen.sdk.styles.model.Style;

/** Condition of a style rule: whether the rule applies to a style. */
public interface Monitor {
    boolean matches(Style style);
}
