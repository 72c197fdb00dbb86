package app.input2;

import Q6.JoinUtils;

/**
 * Wraps a key code.
 */
@b8.a_2
public final class Key {

    // <editor-fold defaultstate="collapsed" desc="companion object">
    /**
     * Represents the key code used when a key is unknown to the system.
     * This code maps to [KeyEvent.KEYCODE_UNKNOWN] in the Android key event.
     */
    public static final int UnknownKeyCode;
    /** Represents the Back key, mapping to the [KeyEvent.KEYCODE_BACK] code. */
    public static final long BackKey;
    /** Represents the Up directional button on the D-Pad, associated with the [KeyEvent.KEYCODE_DPAD_UP] code. */
    public static final long DpadUp;
    /** Represents the Down directional button on the D-Pad, associated with the [KeyEvent.KEYCODE_DPAD_DOWN] code. */
    public static final long DpadDown;
    /** Represents the Left directional button on the D-Pad, associated with the [KeyEvent.KEYCODE_DPAD_LEFT] code. */
    public static final long DpadLeft;
    /** Represents the Right directional button on the D-Pad, associated with the [KeyEvent.KEYCODE_DPAD_RIGHT] code. */
    public static final long DpadRight;
    /** Defines the Center button, associated with [KeyEvent.KEYCODE_DPAD_CENTER] in a D-Pad input scenario. */
    public static final long DpadCenter;
    /** Used for the Tab key, associated with [KeyEvent.KEYCODE_TAB]. */
    public static final long TabKey;
    /** Represents the Enter key on the main keyboard, mapping to [KeyEvent.KEYCODE_ENTER]. */
    public static final long EnterKey;
    /** Represents the Escape key, associated with the [KeyEvent.KEYCODE_ESCAPE] code. */
    public static final long EscapeKey;
    /**
     * Page Up key, built from code 92 like the other constants.
     */
    public static final long PageUpKey;
    /**
     * Page Down key, built from code 93.
     */
    public static final long PageDownKey;
    /** Represents the Numpad Enter key, associated with the [KeyEvent.KEYCODE_NUMPAD_ENTER] code. */
    public static final long NumpadEnterKey;

    // Only the keys assigned to fields are kept; the other codes are built and discarded.
    static {
        // This is an int 0, and keyOf(0) also yields 0L, so both forms of the unknown key agree.
        // KeyHelper.keyOf reads this field, and it is set before the first call.
        UnknownKeyCode = 0;
        KeyHelper.keyOf(0);
        KeyHelper.keyOf(1);
        KeyHelper.keyOf(2);
        KeyHelper.keyOf(3);
        // keyOf puts the code in the high 32 bits, so 4 becomes 4L << 32 = 17179869184.
        BackKey = KeyHelper.keyOf(4);
        JoinUtils.keyCodes(259, 260, 261, 262, 263);
        JoinUtils.keyCodes(280, 281, 282, 283, 5);
        KeyHelper.keyOf(6);
        // Each D-pad value is its code shifted left by 32. DpadUp is 19L << 32 = 81604378624, so
        // compare these with sameKey, not with raw KeyEvent codes.
        DpadUp = KeyHelper.keyOf(19);
        DpadDown = KeyHelper.keyOf(20);
        DpadLeft = KeyHelper.keyOf(21);
        DpadRight = KeyHelper.keyOf(22);
        DpadCenter = KeyHelper.keyOf(23);
        JoinUtils.keyCodes(268, 269, 270, 271, 24);
        JoinUtils.keyCodes(25, 26, 27, 28, 7);
        JoinUtils.keyCodes(8, 9, 10, 11, 12);
        JoinUtils.keyCodes(13, 14, 15, 16, 81);
        JoinUtils.keyCodes(69, 17, 70, 18, 29);
        JoinUtils.keyCodes(30, 31, 32, 33, 34);
        JoinUtils.keyCodes(35, 36, 37, 38, 39);
        JoinUtils.keyCodes(40, 41, 42, 43, 44);
        JoinUtils.keyCodes(45, 46, 47, 48, 49);
        JoinUtils.keyCodes(50, 51, 52, 53, 54);
        JoinUtils.keyCodes(55, 56, 57, 58, 59);
        KeyHelper.keyOf(60);
        TabKey = KeyHelper.keyOf(61);
        KeyHelper.keyOf(62);
        KeyHelper.keyOf(63);
        KeyHelper.keyOf(64);
        KeyHelper.keyOf(65);
        EnterKey = KeyHelper.keyOf(66);
        KeyHelper.keyOf(67);
        KeyHelper.keyOf(112);
        EscapeKey = KeyHelper.keyOf(111);
        JoinUtils.keyCodes(113, 114, 115, 116, 117);
        JoinUtils.keyCodes(118, 119, 120, 121, 122);
        JoinUtils.keyCodes(123, 124, 277, 278, 279);
        JoinUtils.keyCodes(68, 71, 72, 76, 73);
        JoinUtils.keyCodes(74, 75, 77, 78, 79);
        KeyHelper.keyOf(80);
        KeyHelper.keyOf(82);
        KeyHelper.keyOf(83);
        KeyHelper.keyOf(84);
        PageUpKey = KeyHelper.keyOf(92);
        PageDownKey = KeyHelper.keyOf(93);
        JoinUtils.keyCodes(94, 95, 96, 97, 98);
        JoinUtils.keyCodes(99, 100, 101, 102, 103);
        JoinUtils.keyCodes(104, 105, 106, 107, 108);
        JoinUtils.keyCodes(109, 110, 188, 189, 190);
        JoinUtils.keyCodes(191, 192, 193, 194, 195);
        JoinUtils.keyCodes(196, 197, 198, 199, 200);
        JoinUtils.keyCodes(201, 202, 203, 125, 131);
        JoinUtils.keyCodes(132, 133, 134, 135, 136);
        JoinUtils.keyCodes(137, 138, 139, 140, 141);
        JoinUtils.keyCodes(142, 143, 144, 145, 146);
        JoinUtils.keyCodes(147, 148, 149, 150, 151);
        JoinUtils.keyCodes(152, 153, 154, 155, 156);
        KeyHelper.keyOf(157);
        KeyHelper.keyOf(158);
        KeyHelper.keyOf(159);
        NumpadEnterKey = KeyHelper.keyOf(160);
        JoinUtils.keyCodes(161, 162, 163, 126, 127);
        JoinUtils.keyCodes(85, 86, 130, 87, 88);
        JoinUtils.keyCodes(89, 90, 128, 222, 129);
        JoinUtils.keyCodes(226, 272, 273, 274, 275);
        JoinUtils.keyCodes(91, 164, 165, 166, 167);
        JoinUtils.keyCodes(168, 169, 170, 171, 172);
        JoinUtils.keyCodes(173, 174, 175, 176, 177);
        JoinUtils.keyCodes(178, 179, 180, 181, 182);
        JoinUtils.keyCodes(183, 184, 185, 186, 187);
        JoinUtils.keyCodes(204, 205, 206, 207, 208);
        JoinUtils.keyCodes(209, 210, 211, 212, 213);
        JoinUtils.keyCodes(214, 215, 216, 217, 218);
        JoinUtils.keyCodes(219, 220, 221, 223, 224);
        JoinUtils.keyCodes(276, 225, 229, 230, 231);
        JoinUtils.keyCodes(232, 233, 234, 235, 236);
        JoinUtils.keyCodes(237, 238, 239, 240, 241);
        JoinUtils.keyCodes(242, 243, 244, 245, 246);
        JoinUtils.keyCodes(247, 248, 249, 250, 251);
        JoinUtils.keyCodes(252, 253, 254, 255, 256);
        JoinUtils.keyCodes(257, 258, 264, 265, 266);
        JoinUtils.keyCodes(267, 284, 285, 286, 287);
        KeyHelper.keyOf(288);
    }
    // </editor-fold>

    public final long key;

    /**
     * Takes an already packed value, such as one returned by keyOf. A raw Android code like 66 is
     * not shifted here and will not equal EnterKey.
     */
    public Key(long key) {
        this.key = key;
    }

    /**
     * Compares packed values directly, with no Key objects allocated.
     */
    public static final boolean sameKey(long key1, long key2) {
        return key1 == key2;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // Only another Key can be equal; a boxed Long with the same value is not.
        if (other instanceof Key) {
            result = this.key == ((Key) other).key;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Derived from the same field as equals, so equal keys hash alike.
        return Long.hashCode(this.key);
    }

    @Override
    public final String toString() {
        // Prints the packed value, not the Android code. The Enter key prints as 283467841536.
        return "Key code: " + this.key;
    }
}
