/*
 * Turns text into Base64 ciphertext and back with AES under one constant key. encrypt encodes the
 * text as UTF-8 before ciphering, and decrypt reverses both steps. run builds a new Cipher on
 * every call, so no cipher state is shared between calls or threads.
 */
package lib;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the app's fixed key, as Base64 text, for the login stored on the device.
 */
public class AESEncryption {
    private static final String KEY = "kg#LoginMsg@2016";

    public static String encrypt(String text) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            // Checked errors, including bad padding from wrong or altered input, surface as an
            // unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
