package app.input2;

import B0.h_2;

/**
 * <p>Node that reports the IME (Input Method Editor) state through two methods:
 * {@link #isImeVisible()} and {@link #isImeAnimating()}.</p>
 *
 * @see h_2
 */
public interface ImeStateHandler extends h_2 {

    /**
     * Indicates whether the IME is currently visible on the screen.
     *
     * @return true if the IME is visible; otherwise, false.
     */
    boolean isImeVisible();

    /**
     * Indicates whether an animation is taking place as the IME appears or disappears.
     *
     * @return true if the IME is undergoing a visibility animation; otherwise, false.
     */
    boolean isImeAnimating();
}
