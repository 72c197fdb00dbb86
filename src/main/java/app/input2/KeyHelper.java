package app.input2;

@b8.a_2
public final class KeyHelper {
    public static final long keyOf(int type) {
        // Reading the field makes sure Key is initialized.
        int unknownKeyCode = Key.UnknownKeyCode;
        // & binds before |, so the low 32 bits are always zero; keyOf(4) is 4L << 32.
        return (long) type << 32 | 0 & 0xffffffffL;
    }

    public static final boolean equalCodes(int key1, int key2) {
        return key1 == key2;
    }
}
