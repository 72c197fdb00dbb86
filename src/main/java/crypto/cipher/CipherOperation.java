/*
 * Single-method contract for running bytes through a cipher step chosen by an int opmode. It
 * declares the java.security and javax.crypto checked exceptions an implementation may throw, so
 * callers must handle them.
 */
package crypto.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface CipherOperation {
    byte[] apply(int opmode, byte[] inputBytes)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
