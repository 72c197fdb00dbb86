/*
 * Check box that can tint its button from theme colors. setUseMaterialThemeColors turns this on or
 * off, building a four-state tint list on first use and caching it. onAttachedToWindow reapplies
 * the list when the flag is set but no tint is present.
 */
package material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.input.UiSupport;

import compat.CompoundButtonTints;

import widget.CompatCheckBox;

public final class MaterialCheckBox extends CompatCheckBox {
    /**
     * The rows cover all four combinations of enabled and checked. A negative id means the state
     * must be absent, so each view state matches exactly one row.
     */
    public static final int[][] CHECKED_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ColorStateList buttonTintList;
    public boolean useMaterialThemeColors;

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once; later calls return the cached list even if the theme colors
        // change.
        if (buttonTintList == null) {
            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            int colorControlActivated = UiSupport.resolveColor(this, 2130903294);
            int materialCheckBoxUncheckedColor = UiSupport.resolveColor(this, 2130903313);
            int materialCheckBoxDisabledColor = UiSupport.resolveColor(this, 2130903336);
            // Row 0 passes weight 1 with colorControlActivated. The other rows pass the unchecked
            // color, with 0.54 for the enabled row and 0.38 for both disabled rows. Rows 2 and 3
            // therefore get identical arguments.
            colors[0] = UiSupport.layer(1f, materialCheckBoxDisabledColor, colorControlActivated);
            colors[1] = UiSupport.layer(0.54f, materialCheckBoxDisabledColor, materialCheckBoxUncheckedColor);
            colors[2] = UiSupport.layer(0.38f, materialCheckBoxDisabledColor, materialCheckBoxUncheckedColor);
            colors[3] = UiSupport.layer(0.38f, materialCheckBoxDisabledColor, materialCheckBoxUncheckedColor);
            buttonTintList = new ColorStateList(states, colors);
        }
        return buttonTintList;
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies only when the flag is on and the current tint is null, leaving any other tint
        // in place.
        if (useMaterialThemeColors && CompoundButtonTints.get(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean themeColors) {
        this.useMaterialThemeColors = themeColors;
        if (themeColors) {
            CompoundButtonTints.set(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint but keeps the cached list for reuse.
            CompoundButtonTints.set(this, null);
        }
    }
}
