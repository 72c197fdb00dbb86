package styles;

import com.fendefen.sdk.styles.model.Style;

/** Matcher of a style rule: whether a style it applies to is suitable. */
public interface StyleFilter {
    boolean matches(Style style);
}
