/*
 * Makes random 16-character keys and uses them to AES-encrypt and decrypt UTF-8 text, carrying
 * cipher text as standard Base64. Failures are logged and turned into an empty string rather than
 * thrown.
 */
package com.fenrinex.toolspublic;

import com.fenrinex.msdk.CYJHBaseCore;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES-128 (ECB, PKCS5 padding) with a 16-character key, the cipher text in Base64. */
public class CYJHAesUtilsTool {

    /**
     * All 62 characters are ASCII, so each one becomes a single byte in the UTF-8 key bytes.
     */
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getRandomKey() {
        StringBuilder key = new StringBuilder();
        // Sixteen picks give 16 key bytes, an AES-128 key; SecureRandom makes each pick uniform
        // over the 62 characters.
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return key.toString();
    }

    public static String encrypt(String key, String content) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            CYJHBaseCore.sendLog("AES encrypt: " + e);
            return "";
        }
    }

    /** The plain text, or "" where the text can't be decrypted with the key. */
    public static String decrypt(String key, String content) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            CYJHBaseCore.sendLog("AES decrypt: " + e);
            return "";
        }
    }

    /**
     * Builds a new Cipher on every call, so no instance is shared between threads. A key whose
     * UTF-8 form is not 16, 24 or 32 bytes makes init throw, which encrypt and decrypt catch.
     */
    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
