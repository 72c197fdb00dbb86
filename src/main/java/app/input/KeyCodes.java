package app.input;

import app.input2.KeyHelper;

/**
 * Each constant wraps a raw key code through KeyHelper.keyOf once at class load. Compare with
 * Key.sameKey, not ==. Mappers test constants in a fixed order, so the first matching branch wins.
 */
public final class KeyCodes {
    public static final long BACK = KeyHelper.keyOf(29);
    public static final long FORWARD = KeyHelper.keyOf(31);
    public static final long HOME = KeyHelper.keyOf(36);

    public static final long LEFT = KeyHelper.keyOf(21);
    public static final long RIGHT = KeyHelper.keyOf(22);
    public static final long UP = KeyHelper.keyOf(19);
    public static final long DOWN = KeyHelper.keyOf(20);
    public static final long PAGE_UP = KeyHelper.keyOf(92);
    public static final long PAGE_DOWN = KeyHelper.keyOf(93);
    public static final long MOVE_HOME = KeyHelper.keyOf(122);
    public static final long MOVE_END = KeyHelper.keyOf(123);
    public static final long SELECT_ALL = KeyHelper.keyOf(124);
    public static final long DELETE = KeyHelper.keyOf(66);
    public static final long FORWARD_DELETE = KeyHelper.keyOf(67);
    public static final long INSERT = KeyHelper.keyOf(112);
    public static final long CUT = KeyHelper.keyOf(279);
    public static final long PASTE_SHIFT = KeyHelper.keyOf(277);
    public static final long UNDO = KeyHelper.keyOf(278);
    public static final long TAB_KEY = KeyHelper.keyOf(61);

    public static final long MENU = KeyHelper.keyOf(73);
    public static final long ENTER = KeyHelper.keyOf(50);
    public static final long ESCAPE = KeyHelper.keyOf(53);
    public static final long TAB = KeyHelper.keyOf(52);
    public static final long SPACE = KeyHelper.keyOf(54);
}
