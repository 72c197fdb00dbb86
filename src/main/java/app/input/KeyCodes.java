/*
 * Holds the long key values that the mappers compare incoming key events against, each built once
 * from a raw key code.
 */
package app.input;

import androidx.compose.ui.input.key.Key_androidKt;

/**
 * Each constant wraps a raw key code through Key_androidKt.Key once at class load. Compare with
 * Key.sameKey, not ==. Mappers test constants in a fixed order, so the first matching branch wins.
 */
public final class KeyCodes {
    /**
     * All constants are built during static initialization in declaration order, so touching any
     * one of them builds every one.
     */
    public static final long BACK = Key_androidKt.Key(29);
    public static final long FORWARD = Key_androidKt.Key(31);
    public static final long HOME = Key_androidKt.Key(36);

    /**
     * AltKeyMapper checks these four arrow values in the order left, right, up, down for both of
     * its modifier branches.
     */
    public static final long LEFT = Key_androidKt.Key(21);
    public static final long RIGHT = Key_androidKt.Key(22);
    public static final long UP = Key_androidKt.Key(19);
    public static final long DOWN = Key_androidKt.Key(20);
    public static final long PAGE_UP = Key_androidKt.Key(92);
    public static final long PAGE_DOWN = Key_androidKt.Key(93);
    public static final long MOVE_HOME = Key_androidKt.Key(122);
    public static final long MOVE_END = Key_androidKt.Key(123);
    public static final long SELECT_ALL = Key_androidKt.Key(124);
    public static final long DELETE = Key_androidKt.Key(66);
    public static final long FORWARD_DELETE = Key_androidKt.Key(67);
    public static final long INSERT = Key_androidKt.Key(112);
    public static final long CUT = Key_androidKt.Key(279);
    public static final long PASTE_SHIFT = Key_androidKt.Key(277);
    public static final long UNDO = Key_androidKt.Key(278);
    public static final long TAB_KEY = Key_androidKt.Key(61);

    /**
     * These values are used only through Key.sameKey, so their long encoding can change without
     * affecting callers that follow the rule.
     */
    public static final long MENU = Key_androidKt.Key(73);
    public static final long ENTER = Key_androidKt.Key(50);
    public static final long ESCAPE = Key_androidKt.Key(53);
    public static final long TAB = Key_androidKt.Key(52);
    public static final long SPACE = Key_androidKt.Key(54);
}
